/*
 * Supplies a GithubApiService by taking a Retrofit from its provider and passing it to the
 * module's provideGitHubService. The result is never null: a null from the module becomes an
 * exception.
 */
package com.telsarel.honghelogistics.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.Retrofit;

public final class GithubApiModule_ProvideGitHubServiceFactory implements Factory<GithubApiService> {
  private final GithubApiModule module;
  private final Provider<Retrofit> retrofitProvider;

  public GithubApiModule_ProvideGitHubServiceFactory(
      GithubApiModule module, Provider<Retrofit> retrofitProvider) {  
    // These asserts run only when assertions are enabled. Otherwise a null argument shows up later
    // as a NullPointerException inside get().
    assert module != null;
    this.module = module;  
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GithubApiService get() {  
    // The Retrofit provider is asked again on each get(), so the service is rebuilt per call
    // unless the provider or the module reuse instances.
    GithubApiService provided = module.provideGitHubService(retrofitProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point that builds the factory from the module and its Retrofit provider.
   */
  public static Factory<GithubApiService> create(
      GithubApiModule module, Provider<Retrofit> retrofitProvider) {  
    return new GithubApiModule_ProvideGitHubServiceFactory(module, retrofitProvider);
  }
}
