/*
 * Injects TestActivity's githubApiService after the BaseActivity supertype injector has run.
 * Unlike the other activity injectors here, it supplies a GithubApiService instead of an
 * ApiManager.
 */
package com.telsarel.honghelogistics.ui.activity;

import com.telsarel.honghelogistics.data.GithubApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TestActivity_MembersInjector implements MembersInjector<TestActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<GithubApiService> githubApiServiceProvider;

  public TestActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<GithubApiService> githubApiServiceProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert githubApiServiceProvider != null;
    this.githubApiServiceProvider = githubApiServiceProvider;
  }

  @Override
  public void injectMembers(TestActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The order matters: base-type fields are set before this subclass field.
    supertypeInjector.injectMembers(instance);
    instance.githubApiService = githubApiServiceProvider.get();
  }

  public static MembersInjector<TestActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<GithubApiService> githubApiServiceProvider) {
    return new TestActivity_MembersInjector(supertypeInjector, githubApiServiceProvider);
  }
}
