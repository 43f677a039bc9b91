/*
 * Dagger members injector for WebViewActivity. injectMembers runs the BaseActivity injector before
 * assigning apiService from its provider, and create is a static factory for the same object.
 */
package com.telsarel.honghelogistics.ui.activity;

import com.telsarel.honghelogistics.data.ApiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebViewActivity_MembersInjector implements MembersInjector<WebViewActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<ApiManager> apiServiceProvider;

  public WebViewActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<ApiManager> apiServiceProvider) {
    // The null checks on the providers are asserts, active only when Java assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public void injectMembers(WebViewActivity instance) {
    // Injecting into a null activity throws before the supertype injector is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.apiService = apiServiceProvider.get();
  }

  public static MembersInjector<WebViewActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<ApiManager> apiServiceProvider) {  
      return new WebViewActivity_MembersInjector(supertypeInjector, apiServiceProvider);
  }
}
