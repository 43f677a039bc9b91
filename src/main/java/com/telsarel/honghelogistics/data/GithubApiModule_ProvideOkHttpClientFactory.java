/*
 * Exposes the module's provideOkHttpClient as a Factory: each get() calls the module again with no
 * arguments and rejects a null result.
 */
package com.telsarel.honghelogistics.data;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;

public final class GithubApiModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final GithubApiModule module;

  public GithubApiModule_ProvideOkHttpClientFactory(GithubApiModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public OkHttpClient get() {  
    OkHttpClient provided = module.provideOkHttpClient();
    // Throws instead of returning null, so anything resolving a client through this factory never
    // receives null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<OkHttpClient> create(GithubApiModule module) {  
    return new GithubApiModule_ProvideOkHttpClientFactory(module);
  }
}
