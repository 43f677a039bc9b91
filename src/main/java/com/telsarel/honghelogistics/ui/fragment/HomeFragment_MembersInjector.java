/*
 * Fills a HomeFragment's injected fields: injectMembers rejects null, runs the BaseFragment
 * injector first, then sets apiService from its provider, asking the provider on every call.
 * create is a static factory over the constructor, whose asserts check the two arguments only when
 * assertions are enabled.
 */
package com.telsarel.honghelogistics.ui.fragment;

import com.telsarel.honghelogistics.data.ApiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<ApiManager> apiServiceProvider;

  public HomeFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector, Provider<ApiManager> apiServiceProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // apiService is assigned directly, so it must not be private in HomeFragment.
    instance.apiService = apiServiceProvider.get();
  }

  public static MembersInjector<HomeFragment> create(
      MembersInjector<BaseFragment> supertypeInjector, Provider<ApiManager> apiServiceProvider) {
    return new HomeFragment_MembersInjector(supertypeInjector, apiServiceProvider);
  }
}
