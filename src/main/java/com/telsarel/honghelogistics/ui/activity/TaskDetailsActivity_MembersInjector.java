/*
 * Dagger members injector for TaskDetailsActivity: injectMembers runs BaseActivity's injector
 * first and then sets apiService from its provider. create is the factory that pairs the two. A
 * null instance raises NullPointerException, while the constructor's null checks are asserts and
 * are enforced only with assertions enabled.
 */
package com.telsarel.honghelogistics.ui.activity;

import com.telsarel.honghelogistics.data.ApiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskDetailsActivity_MembersInjector
    implements MembersInjector<TaskDetailsActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<ApiManager> apiServiceProvider;

  public TaskDetailsActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<ApiManager> apiServiceProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public void injectMembers(TaskDetailsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are injected before this class's own field.
    supertypeInjector.injectMembers(instance);
    instance.apiService = apiServiceProvider.get();
  }

  public static MembersInjector<TaskDetailsActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<ApiManager> apiServiceProvider) {
    return new TaskDetailsActivity_MembersInjector(supertypeInjector, apiServiceProvider);
  }
}
