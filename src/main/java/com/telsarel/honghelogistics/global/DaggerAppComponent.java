/*
 * Implements AppComponent by wiring a chain of providers once in initialize: the Application feeds
 * Retrofit together with the OkHttpClient, Retrofit feeds GithubApiService, and the Application
 * plus that service feed ApiManager. A member injector is then built per screen on top of those
 * providers, and each inject call just forwards to the injector stored for that type. The Builder
 * collects the modules, requires an AppModule and defaults the GithubApiModule. Instances are only
 * obtainable through builder().appModule(...).build(), which is what makes initialize run exactly
 * once per component.
 */
package com.telsarel.honghelogistics.global;

import android.app.Application;

import com.telsarel.honghelogistics.data.ApiManager;
import com.telsarel.honghelogistics.data.GithubApiModule;
import com.telsarel.honghelogistics.data.GithubApiModule_ProvideApiManagerFactory;
import com.telsarel.honghelogistics.data.GithubApiModule_ProvideGitHubServiceFactory;
import com.telsarel.honghelogistics.data.GithubApiModule_ProvideOkHttpClientFactory;
import com.telsarel.honghelogistics.data.GithubApiModule_ProvideRetrofitFactory;
import com.telsarel.honghelogistics.data.GithubApiService;
import com.telsarel.honghelogistics.ui.activity.BaseActivity;
import com.telsarel.honghelogistics.ui.activity.BaseActivity_MembersInjector;
import com.telsarel.honghelogistics.ui.activity.GuideActivity;
import com.telsarel.honghelogistics.ui.activity.LoginActivity;
import com.telsarel.honghelogistics.ui.activity.LoginActivity_MembersInjector;
import com.telsarel.honghelogistics.ui.activity.MainActivity;
import com.telsarel.honghelogistics.ui.activity.MainActivity_MembersInjector;
import com.telsarel.honghelogistics.ui.activity.MapActivity;
import com.telsarel.honghelogistics.ui.activity.MessageDetailsActivity;
import com.telsarel.honghelogistics.ui.activity.MessageDetailsActivity_MembersInjector;
import com.telsarel.honghelogistics.ui.activity.OpinionActivity;
import com.telsarel.honghelogistics.ui.activity.OpinionActivity_MembersInjector;
import com.telsarel.honghelogistics.ui.activity.SplashActivity;
import com.telsarel.honghelogistics.ui.activity.SplashActivity_MembersInjector;
import com.telsarel.honghelogistics.ui.activity.TaskDetailsActivity;
import com.telsarel.honghelogistics.ui.activity.TaskDetailsActivity_MembersInjector;
import com.telsarel.honghelogistics.ui.activity.TestActivity;
import com.telsarel.honghelogistics.ui.activity.TestActivity_MembersInjector;
import com.telsarel.honghelogistics.ui.activity.TranslucentActivity;
import com.telsarel.honghelogistics.ui.activity.UpdatePasswordActivity;
import com.telsarel.honghelogistics.ui.activity.UpdatePasswordActivity_MembersInjector;
import com.telsarel.honghelogistics.ui.activity.WebViewActivity;
import com.telsarel.honghelogistics.ui.activity.WebViewActivity_MembersInjector;
import com.telsarel.honghelogistics.ui.fragment.BaseFragment;
import com.telsarel.honghelogistics.ui.fragment.HomeFragment;
import com.telsarel.honghelogistics.ui.fragment.HomeFragment_MembersInjector;
import com.telsarel.honghelogistics.ui.fragment.MessageFragment;
import com.telsarel.honghelogistics.ui.fragment.MessageFragment_MembersInjector;
import com.telsarel.honghelogistics.ui.fragment.MineFragment;
import com.telsarel.honghelogistics.ui.fragment.MineFragment_MembersInjector;
import com.squareup.okhttp.OkHttpClient;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import retrofit.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Providers are created once per component and shared by every injector below, so all screens
   * draw their ApiManager from the same provider object.
   */
  private Provider<Application> provideApplicationProvider;
  private Provider<OkHttpClient> provideOkHttpClientProvider;
  private Provider<Retrofit> provideRetrofitProvider;
  private Provider<GithubApiService> provideGitHubServiceProvider;
  private Provider<ApiManager> provideApiManagerProvider;
  /**
   * Shared parent injector for the activity injectors below, so BaseActivity's field is filled
   * through one place.
   */
  private MembersInjector<BaseActivity> baseActivityMembersInjector;
  private MembersInjector<MainActivity> mainActivityMembersInjector;
  private MembersInjector<SplashActivity> splashActivityMembersInjector;
  private MembersInjector<GuideActivity> guideActivityMembersInjector;
  private MembersInjector<TaskDetailsActivity> taskDetailsActivityMembersInjector;
  private MembersInjector<MapActivity> mapActivityMembersInjector;
  private MembersInjector<OpinionActivity> opinionActivityMembersInjector;
  private MembersInjector<LoginActivity> loginActivityMembersInjector;
  private MembersInjector<MessageDetailsActivity> messageDetailsActivityMembersInjector;
  private MembersInjector<WebViewActivity> webViewActivityMembersInjector;
  private MembersInjector<TestActivity> testActivityMembersInjector;
  private MembersInjector<UpdatePasswordActivity> updatePasswordActivityMembersInjector;
  private MembersInjector<HomeFragment> homeFragmentMembersInjector;
  private MembersInjector<MessageFragment> messageFragmentMembersInjector;
  private MembersInjector<MineFragment> mineFragmentMembersInjector;

  /**
   * The assert only runs when assertions are enabled; build() is the only caller and always passes
   * its own builder.
   */
  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is passed to the ones created after it, so moving a line above
   * its inputs would hand a null field to the factory.
   */
  private void initialize(final Builder builder) {

    this.provideApplicationProvider =
        AppModule_ProvideApplicationFactory.create(builder.appModule);

    this.provideOkHttpClientProvider =
        GithubApiModule_ProvideOkHttpClientFactory.create(builder.githubApiModule);

    // Retrofit is built from the application and the OkHttpClient provider, which is why both are
    // created first.
    this.provideRetrofitProvider =
        GithubApiModule_ProvideRetrofitFactory.create(
            builder.githubApiModule, provideApplicationProvider, provideOkHttpClientProvider);

    this.provideGitHubServiceProvider =
        GithubApiModule_ProvideGitHubServiceFactory.create(
            builder.githubApiModule, provideRetrofitProvider);

    // ApiManager depends on both the application and the service provider, making it the last link
    // in the provider chain.
    this.provideApiManagerProvider =
        GithubApiModule_ProvideApiManagerFactory.create(
            builder.githubApiModule, provideApplicationProvider, provideGitHubServiceProvider);

    // BaseActivity has a no-op parent injector, so only its own ApiManager field is set at this
    // level.
    this.baseActivityMembersInjector =
        BaseActivity_MembersInjector.create(
            MembersInjectors.<BaseActivity>noOp(), provideApiManagerProvider);

    // Activity injectors take the base injector as their parent, so one inject call fills both the
    // BaseActivity field and the subclass's own ApiManager field.
    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(baseActivityMembersInjector, provideApiManagerProvider);

    this.splashActivityMembersInjector =
        SplashActivity_MembersInjector.create(baseActivityMembersInjector, provideApiManagerProvider);

    // GuideActivity has no injected fields of its own here, so its injector just forwards to the
    // BaseActivity injector.
    this.guideActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector);

    this.taskDetailsActivityMembersInjector =
        TaskDetailsActivity_MembersInjector.create(
            baseActivityMembersInjector, provideApiManagerProvider);

    // Same as GuideActivity: only the BaseActivity field gets a value.
    this.mapActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector);

    this.opinionActivityMembersInjector =
        OpinionActivity_MembersInjector.create(
            baseActivityMembersInjector, provideApiManagerProvider);

    this.loginActivityMembersInjector =
        LoginActivity_MembersInjector.create(baseActivityMembersInjector, provideApiManagerProvider);

    this.messageDetailsActivityMembersInjector =
        MessageDetailsActivity_MembersInjector.create(
            baseActivityMembersInjector, provideApiManagerProvider);

    this.webViewActivityMembersInjector =
        WebViewActivity_MembersInjector.create(baseActivityMembersInjector, provideApiManagerProvider);

    // Unlike the other activities, TestActivity receives the GithubApiService provider instead of
    // ApiManager.
    this.testActivityMembersInjector =
        TestActivity_MembersInjector.create(
            baseActivityMembersInjector, provideGitHubServiceProvider);

    this.updatePasswordActivityMembersInjector =
        UpdatePasswordActivity_MembersInjector.create(
            baseActivityMembersInjector, provideApiManagerProvider);

    // Fragments chain to a no-op BaseFragment injector, so each fragment only gets its own
    // ApiManager field.
    this.homeFragmentMembersInjector =
        HomeFragment_MembersInjector.create(
            MembersInjectors.<BaseFragment>noOp(), provideApiManagerProvider);

    this.messageFragmentMembersInjector =
        MessageFragment_MembersInjector.create(
            MembersInjectors.<BaseFragment>noOp(), provideApiManagerProvider);

    this.mineFragmentMembersInjector =
        MineFragment_MembersInjector.create(
            MembersInjectors.<BaseFragment>noOp(), provideApiManagerProvider);
  }

  @Override
  public void inject(MainActivity activity) {
    mainActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SplashActivity activity) {
    splashActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(GuideActivity activity) {
    guideActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(TaskDetailsActivity activity) {
    taskDetailsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MapActivity activity) {
    mapActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(OpinionActivity activity) {
    opinionActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(LoginActivity activity) {
    loginActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MessageDetailsActivity activity) {
    messageDetailsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(WebViewActivity activity) {
    webViewActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(TestActivity activity) {
    testActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(UpdatePasswordActivity activity) {
    updatePasswordActivityMembersInjector.injectMembers(activity);
  }

  /**
   * A fresh no-op injector is used on every call, so nothing on the activity is set, not even
   * fields it might inherit.
   */
  @Override
  public void inject(TranslucentActivity activity) {
    MembersInjectors.<TranslucentActivity>noOp().injectMembers(activity);
  }

  @Override
  public void inject(HomeFragment fragment) {
    homeFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MessageFragment fragment) {
    messageFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MineFragment fragment) {
    mineFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Holds the modules until build(); setters return the builder so calls can be chained, and a
   * later call replaces an earlier value.
   */
  public static final class Builder {
    private AppModule appModule;
    private GithubApiModule githubApiModule;

    private Builder() {}

    /**
     * Fails with IllegalStateException if appModule was never set, while a missing githubApiModule
     * is filled with a new default instance stored back on the builder, so a second build() reuses
     * that same module.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException("appModule must be set");
      }
      if (githubApiModule == null) {
        this.githubApiModule = new GithubApiModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Rejects null at once with NullPointerException instead of waiting for build(), which keeps
     * the "must be set" error for the case where the setter was never called.
     */
    public Builder appModule(AppModule appModule) {
      if (appModule == null) {
        throw new NullPointerException("appModule");
      }
      this.appModule = appModule;
      return this;
    }

    public Builder githubApiModule(GithubApiModule githubApiModule) {
      if (githubApiModule == null) {
        throw new NullPointerException("githubApiModule");
      }
      this.githubApiModule = githubApiModule;
      return this;
    }
  }
}
