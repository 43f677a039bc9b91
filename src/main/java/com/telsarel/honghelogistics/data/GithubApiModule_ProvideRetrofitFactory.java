/*
 * Supplies a Retrofit: on each get() it resolves an Application and an OkHttpClient from their
 * providers and hands both to the module's provideRetrofit. The GitHub service factory in this
 * package takes a Provider<Retrofit> of this type. A null from the module is rejected with an
 * exception.
 */
package com.telsarel.honghelogistics.data;

import android.app.Application;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.Retrofit;

public final class GithubApiModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final GithubApiModule module;
  private final Provider<Application> applicationProvider;
  private final Provider<OkHttpClient> okHttpClientProvider;

  public GithubApiModule_ProvideRetrofitFactory(
      GithubApiModule module,
      Provider<Application> applicationProvider,
      Provider<OkHttpClient> okHttpClientProvider) {  
    assert module != null;
    this.module = module;  
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;  
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {  
    // Java evaluates arguments left to right, so the Application is fetched before the client.
    // Each provider is asked once per get() call.
    Retrofit provided = module.provideRetrofit(applicationProvider.get(), okHttpClientProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Builds the factory from the module and both providers. The asserts in the constructor are the
   * only null check on them.
   */
  public static Factory<Retrofit> create(
      GithubApiModule module,
      Provider<Application> applicationProvider,
      Provider<OkHttpClient> okHttpClientProvider) {  
    return new GithubApiModule_ProvideRetrofitFactory(module, applicationProvider, okHttpClientProvider);
  }
}
