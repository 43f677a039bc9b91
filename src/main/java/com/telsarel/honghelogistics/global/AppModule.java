/*
 * Hands the application instance given at construction to the graph as an Application.
 */
package com.telsarel.honghelogistics.global;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {

    private Application application;

    /**
     * Takes the concrete AppApplication but stores and provides it under the wider Application
     * type.
     */
    public AppModule(AppApplication application) {
        this.application = application;
    }

    @Provides
    public Application provideApplication(){
        return application;
    }

}
