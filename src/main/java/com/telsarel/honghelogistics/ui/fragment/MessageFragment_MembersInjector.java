/*
 * Injects a MessageFragment by first running the BaseFragment injector on the instance and then
 * setting apiService from its provider, so superclass fields are filled before this class's own. A
 * null instance raises NullPointerException. The constructor's null checks run only when Java
 * assertions are enabled.
 */
package com.telsarel.honghelogistics.ui.fragment;

import com.telsarel.honghelogistics.data.ApiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageFragment_MembersInjector implements MembersInjector<MessageFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<ApiManager> apiServiceProvider;

  public MessageFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector, Provider<ApiManager> apiServiceProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public void injectMembers(MessageFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked again on every injection; whether it returns a shared instance depends
    // on how it was bound.
    instance.apiService = apiServiceProvider.get();
  }

  public static MembersInjector<MessageFragment> create(
      MembersInjector<BaseFragment> supertypeInjector, Provider<ApiManager> apiServiceProvider) {
    return new MessageFragment_MembersInjector(supertypeInjector, apiServiceProvider);
  }
}
