/*
 * Wraps each server endpoint of GithubApiService in a method that takes a callback instead of
 * returning an Observable. Every method passes the shared APP_SECRET to the matching service
 * method. All but the banner call also pass the caller's args string. Each then subscribes on an
 * io thread, observes on the Android main thread, and hands the result to an ExceptionSubscriber
 * built from the callback and the Application. The service and Application are injected once and
 * shared by all calls, and the methods keep no per-call state, so they can be called in any order
 * and return nothing.
 */
package com.telsarel.honghelogistics.data;

import android.app.Application;

import com.telsarel.honghelogistics.data.entity.ArticleEntity;
import com.telsarel.honghelogistics.data.entity.Banner;
import com.telsarel.honghelogistics.data.entity.DataDictionary;
import com.telsarel.honghelogistics.data.entity.MessageEntity;
import com.telsarel.honghelogistics.data.entity.TaskEntity;
import com.telsarel.honghelogistics.data.entity.UserEntity;
import com.telsarel.honghelogistics.data.entity.VersionEntity;
import com.telsarel.honghelogistics.net.ExceptionSubscriber;
import com.telsarel.honghelogistics.net.ReturnVo;
import com.telsarel.honghelogistics.net.SimpleCallback;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApiManager {
    /**
     * Sent as the appsecret form field on every request this class makes; each service method
     * takes it as its first argument.
     */
    private static final String APP_SECRET = "YOUR_APP_SECRET";

    /**
     * Retrofit-built client whose methods return cold Observables, so no request goes out until
     * subscribe is called in the methods below.
     */
    private final GithubApiService apiService;
    /**
     * Only used to build each ExceptionSubscriber together with the caller's callback.
     */
    private  final Application application;

    /**
     * Both arguments are stored as given without a null check; a null service would throw on the
     * first call instead of here.
     */
    public ApiManager(GithubApiService apiService, Application application) {
        this.apiService = apiService;
        this.application = application;
    }


    //获取banner
    public void getBannerTest(SimpleCallback<ReturnVo<List<Banner>>> callback) {
        // Only call without args, so the request carries the secret alone.
        // subscribeOn(Schedulers.io()) runs the network work off the main thread, and
        // observeOn(AndroidSchedulers.mainThread()) makes the callback run on the UI thread.
        apiService.getBanner(APP_SECRET)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(callback,application));
    }

    //司机版信息列表
    public void getMessge_News(String args, SimpleCallback<ReturnVo<List<MessageEntity>>> callback) {
        // args is forwarded unchanged as the args form field; this class neither builds nor checks
        // it, so its format is agreed between the caller and the server.
        apiService.getMessge_News(APP_SECRET, args)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(callback,application));
    }

    //司机版信息详情
    public void getGet_NewsModel(String args, SimpleCallback<ReturnVo<MessageEntity>> callback) {
        // Same pattern as the list call, but the payload is parsed as a single MessageEntity.
        apiService.getGet_NewsModel(APP_SECRET, args)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(callback,application));
    }

    //系统未读消息个数
    public void messge_DriverCount(String args, SimpleCallback<ReturnVo<String>> callback) {
        // The unread count arrives as a String inside ReturnVo, not a number, so any parsing is
        // left to the callback.
        apiService.messge_DriverCount(APP_SECRET, args)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(callback,application));
    }

    //文章列表
    public void getArticle_Model(String args, SimpleCallback<ReturnVo<List<ArticleEntity>>> callback) {
        apiService.getArticle_Model(APP_SECRET, args)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(callback,application));
    }

    /** =============================登录============================*/
    //登录
    public void login(String args, SimpleCallback<ReturnVo<UserEntity>> callback) {
        // On success the callback receives the UserEntity parsed from the login response.
        apiService.login(APP_SECRET, args)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(callback,application));
    }

    /**
     * Changes the password; the callback gets a raw ReturnVo, so no typed payload is parsed for
     * this call.
     */
    public void driver_UpdatePassword(String args, SimpleCallback<ReturnVo> callback) {
        apiService.driver_UpdatePassword(APP_SECRET, args)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(callback,application));
    }

    //上传地理位置信息
    public void update_Coordinate(String args, SimpleCallback<ReturnVo> callback) {
        // Each call starts its own request; nothing here throttles, merges or cancels earlier
        // uploads, so overlapping calls all run.
        apiService.update_Coordinate(APP_SECRET, args)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(callback,application));
    }


    /** =============================版本更新============================*/
    public void appUpdate(String args, SimpleCallback<ReturnVo<VersionEntity>> callback) {
        // The callback receives a VersionEntity parsed from the update check response.
        apiService.appUpdate(APP_SECRET, args)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(callback,application));
    }

    /** =============================任务接口============================*/
    //获取任务列表
    public void getDriver_Task(String args, SimpleCallback<ReturnVo<List<TaskEntity>>> callback) {
        // The task list is parsed into a List of TaskEntity, typed by the ReturnVo generic on the
        // service method.
        apiService.getDriver_Task(APP_SECRET, args)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(callback,application));
    }

    //货源上车下车操作
    public void delivery_Status(String args, SimpleCallback<ReturnVo> callback) {
        apiService.delivery_Status(APP_SECRET, args)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(callback,application));
    }

    //应用任务列表
    public void task_Application(String args, SimpleCallback<ReturnVo> callback) {
        apiService.task_Application(APP_SECRET, args)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(callback,application));
    }

    //获取任务详情
    public void driver_TaskModel(String args, SimpleCallback<ReturnVo<TaskEntity>> callback) {
        // Detail lookup; the payload is parsed as one TaskEntity rather than a list.
        apiService.driver_TaskModel(APP_SECRET, args)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(callback,application));
    }

    //未读取的任务货源个数
    public void driverTask_NewCount(String args, SimpleCallback<ReturnVo<String>> callback) {
        // Like the message count, this unread count is delivered as a String.
        apiService.driverTask_NewCount(APP_SECRET, args)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(callback,application));
    }


    /** =============================意见反馈============================*/
    public void feedback(String args, SimpleCallback<ReturnVo> callback) {
        apiService.feedback(APP_SECRET, args)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(callback,application));
    }

    /**
     * Fetches the options offered with the feedback form, parsed into one DataDictionary object.
     */
    public void dataDictionary(String args, SimpleCallback<ReturnVo<DataDictionary>> callback) {
        apiService.dataDictionary(APP_SECRET, args)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExceptionSubscriber<>(callback,application));
    }
}
