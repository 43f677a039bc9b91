/*
 * Sets OpinionActivity's mApiManager after the supertype injector for BaseActivity has run, so
 * base fields are filled first. The value is whatever the provider returns when injection happens.
 */
package com.telsarel.honghelogistics.ui.activity;

import com.telsarel.honghelogistics.data.ApiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OpinionActivity_MembersInjector implements MembersInjector<OpinionActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<ApiManager> mApiManagerProvider;

  public OpinionActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<ApiManager> mApiManagerProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mApiManagerProvider != null;
    this.mApiManagerProvider = mApiManagerProvider;
  }

  @Override
  public void injectMembers(OpinionActivity instance) {
    // Rejects a null target before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mApiManager = mApiManagerProvider.get();
  }

  public static MembersInjector<OpinionActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<ApiManager> mApiManagerProvider) {
    return new OpinionActivity_MembersInjector(supertypeInjector, mApiManagerProvider);
  }
}
