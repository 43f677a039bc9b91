/*
 * Fills MineFragment's injected members. injectMembers rejects a null instance and lets the
 * BaseFragment injector fill the inherited members first. It then takes an ApiManager from the
 * provider into apiService. create is a static factory around the same constructor.
 */
package com.telsarel.honghelogistics.ui.fragment;

import com.telsarel.honghelogistics.data.ApiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineFragment_MembersInjector implements MembersInjector<MineFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<ApiManager> apiServiceProvider;

  public MineFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector, Provider<ApiManager> apiServiceProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null argument is stored as
    // given.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public void injectMembers(MineFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype injection runs before apiService is assigned.
    supertypeInjector.injectMembers(instance);
    instance.apiService = apiServiceProvider.get();
  }

  public static MembersInjector<MineFragment> create(
      MembersInjector<BaseFragment> supertypeInjector, Provider<ApiManager> apiServiceProvider) {
    return new MineFragment_MembersInjector(supertypeInjector, apiServiceProvider);
  }
}
