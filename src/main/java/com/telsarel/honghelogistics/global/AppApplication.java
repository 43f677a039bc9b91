/*
 * Holds the single Application instance in a static field and builds the dependency component in
 * onCreate. Activities then reach injection through getsInstance().getAppComponent(), as
 * BaseActivity.onCreate does.
 */
package com.telsarel.honghelogistics.global;

import android.app.Application;

public class AppApplication extends Application {

    private static AppApplication sInstance;
    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // Built after sInstance is set. getAppComponent returns null until onCreate has run.
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();
    }

    public static AppApplication getsInstance() {
        return sInstance;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }
}
