/*
 * Declares the dependency graph built from AppModule and GithubApiModule, with one inject overload
 * for each activity or fragment whose fields it fills. A caller builds the component once and
 * passes an instance to the overload for its exact type, and that instance's fields then receive
 * values from the providers of those two modules.
 */
package com.telsarel.honghelogistics.global;

import com.telsarel.honghelogistics.data.GithubApiModule;
import com.telsarel.honghelogistics.ui.activity.GuideActivity;
import com.telsarel.honghelogistics.ui.activity.LoginActivity;
import com.telsarel.honghelogistics.ui.activity.MainActivity;
import com.telsarel.honghelogistics.ui.activity.MapActivity;
import com.telsarel.honghelogistics.ui.activity.MessageDetailsActivity;
import com.telsarel.honghelogistics.ui.activity.OpinionActivity;
import com.telsarel.honghelogistics.ui.activity.SplashActivity;
import com.telsarel.honghelogistics.ui.activity.TaskDetailsActivity;
import com.telsarel.honghelogistics.ui.activity.TestActivity;
import com.telsarel.honghelogistics.ui.activity.TranslucentActivity;
import com.telsarel.honghelogistics.ui.activity.UpdatePasswordActivity;
import com.telsarel.honghelogistics.ui.activity.WebViewActivity;
import com.telsarel.honghelogistics.ui.fragment.HomeFragment;
import com.telsarel.honghelogistics.ui.fragment.MessageFragment;
import com.telsarel.honghelogistics.ui.fragment.MineFragment;

import dagger.Component;

/**
 * The builder insists on an AppModule but creates a GithubApiModule itself when none is supplied.
 */
@Component(modules = {AppModule.class, GithubApiModule.class})
public interface AppComponent {
  // Overloads are picked by the argument's static type, so an instance passed as a less specific
  // declared type only gets that type's fields.
  void inject(MainActivity activity);

  void inject(SplashActivity activity);

  void inject(GuideActivity activity);

  void inject(TaskDetailsActivity activity);

  void inject(MapActivity activity);

  void inject(OpinionActivity activity);

  void inject(LoginActivity activity);

  void inject(MessageDetailsActivity activity);

  void inject(WebViewActivity activity);

  void inject(TestActivity activity);

  void inject(UpdatePasswordActivity activity);

  // The implementation of this overload sets nothing on the activity.
  void inject(TranslucentActivity activity);


  // Fragment overloads fill each fragment's own fields, and the BaseFragment level contributes
  // nothing.
  void inject(HomeFragment fragment);

  void inject(MessageFragment fragment);

  void inject(MineFragment fragment);

}
