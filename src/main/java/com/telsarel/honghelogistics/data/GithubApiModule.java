/*
 * Dagger module that builds the networking chain step by step: an OkHttpClient with 30-second
 * timeouts feeds a Retrofit instance with Gson and RxJava adapters, Retrofit creates the
 * GithubApiService, and that service plus the Application builds the ApiManager. Dagger orders the
 * calls from the method parameters. No provider carries a scope annotation, so each injection may
 * build new instances.
 */
package com.telsarel.honghelogistics.data;

import android.app.Application;

import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;

import dagger.Provides;

import java.util.concurrent.TimeUnit;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

@dagger.Module
public class GithubApiModule {

    @Provides
    public OkHttpClient provideOkHttpClient() {
        OkHttpClient client = new OkHttpClient();
        // 30000 ms is 30 s, set separately for connect, read and write, so a whole exchange can
        // take longer than 30 s.
        client.setConnectTimeout(30000, TimeUnit.MILLISECONDS);
        client.setReadTimeout(30000, TimeUnit.MILLISECONDS);
        client.setWriteTimeout(30000, TimeUnit.MILLISECONDS);
        return client;
    }

    @Provides
    public Retrofit provideRetrofit(Application application, OkHttpClient okHttpClient) {
         // The base URL comes from the server.url system property, with the default used when it
         // is unset.
         Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                 .baseUrl(System.getProperty("server.url", "https://staging.example"))
                .build();

        return retrofit;
    }

    @Provides
    protected GithubApiService provideGitHubService(Retrofit retrofit) {
        // Retrofit generates the implementation from the annotations on GithubApiService.
        return retrofit.create(GithubApiService.class);
    }

    @Provides
    public ApiManager provideApiManager(Application application,GithubApiService apiService) {
        return new ApiManager(apiService,application);
    }
}
