/*
 * Dagger members injector for LoginActivity. injectMembers rejects a null instance, runs the
 * BaseActivity injector, then assigns apiService from its provider, so the supertype's fields are
 * filled before the subclass field. The constructor and create only store the two dependencies;
 * the asserts check for null only when Java assertions are enabled.
 */
package com.telsarel.honghelogistics.ui.activity;

import com.telsarel.honghelogistics.data.ApiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<ApiManager> apiServiceProvider;

  public LoginActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<ApiManager> apiServiceProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Provider.get is called once per injection; whether it returns a new ApiManager each time
    // depends on the provider's binding.
    instance.apiService = apiServiceProvider.get();
  }

  public static MembersInjector<LoginActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<ApiManager> apiServiceProvider) {
    return new LoginActivity_MembersInjector(supertypeInjector, apiServiceProvider);
  }
}
