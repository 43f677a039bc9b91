/*
 * Dagger Factory that yields an ApiManager on each get() by pulling an Application and a
 * GithubApiService from their providers and passing them to GithubApiModule.provideApiManager.
 * Nothing is cached, so every get() returns what the module builds anew. The static create() is
 * the entry point that wires in the module and both providers.
 */
package com.telsarel.honghelogistics.data;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GithubApiModule_ProvideApiManagerFactory implements Factory<ApiManager> {
  private final GithubApiModule module;
  private final Provider<Application> applicationProvider;
  private final Provider<GithubApiService> githubApiServiceProvider;

  public GithubApiModule_ProvideApiManagerFactory(
      GithubApiModule module,
      Provider<Application> applicationProvider,
      Provider<GithubApiService> githubApiServiceProvider) {  
    // These asserts run only when the JVM has assertions enabled; otherwise a null input is stored
    // and fails later, inside get().
    assert module != null;
    this.module = module;  
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;  
    assert githubApiServiceProvider != null;
    this.githubApiServiceProvider = githubApiServiceProvider;
  }

  @Override
  public ApiManager get() {  
    // Both providers are queried on each call, so every ApiManager may receive its own service
    // instance.
    ApiManager provided = module.provideApiManager(applicationProvider.get(), githubApiServiceProvider.get());
    // Enforces that a non-@Nullable @Provides method yields an object; the shown provideApiManager
    // returns a new instance, so this branch does not fire with it.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ApiManager> create(
      GithubApiModule module,
      Provider<Application> applicationProvider,
      Provider<GithubApiService> githubApiServiceProvider) {  
    return new GithubApiModule_ProvideApiManagerFactory(module, applicationProvider, githubApiServiceProvider);
  }
}
