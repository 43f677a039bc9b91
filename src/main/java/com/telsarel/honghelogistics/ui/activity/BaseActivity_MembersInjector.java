/*
 * Sets BaseActivity's apiManager. After a null check it runs the supertype injector first and then
 * assigns the field from its provider, so injection proceeds from the base type down. Each call
 * takes whatever the provider returns at that moment.
 */
package com.telsarel.honghelogistics.ui.activity;

import com.telsarel.honghelogistics.data.ApiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<ApiManager> apiManagerProvider;

  public BaseActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<ApiManager> apiManagerProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert apiManagerProvider != null;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // Fails fast on a null target, so no partial injection takes place.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.apiManager = apiManagerProvider.get();
  }

  public static MembersInjector<BaseActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<ApiManager> apiManagerProvider) {
    return new BaseActivity_MembersInjector(supertypeInjector, apiManagerProvider);
  }
}
