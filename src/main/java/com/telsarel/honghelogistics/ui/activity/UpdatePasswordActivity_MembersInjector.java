/*
 * Dagger members injector for UpdatePasswordActivity. injectMembers first runs the BaseActivity
 * injector, then sets apiService from the provider, asking it for an instance on every call.
 */
package com.telsarel.honghelogistics.ui.activity;

import com.telsarel.honghelogistics.data.ApiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdatePasswordActivity_MembersInjector implements MembersInjector<UpdatePasswordActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<ApiManager> apiServiceProvider;

  public UpdatePasswordActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<ApiManager> apiServiceProvider) {
    // These asserts run only when Java assertions are enabled, so otherwise a null provider
    // surfaces later, when injectMembers uses it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public void injectMembers(UpdatePasswordActivity instance) {
    // A null activity is rejected before any injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.apiService = apiServiceProvider.get();
  }

  public static MembersInjector<UpdatePasswordActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<ApiManager> apiServiceProvider) {  
      return new UpdatePasswordActivity_MembersInjector(supertypeInjector, apiServiceProvider);
  }
}
