/*
 * Adapts an RxJava Subscriber to SimpleCallback by forwarding each of the three events one-to-one.
 * Request code can then subscribe with a plain callback.
 */
package com.telsarel.honghelogistics.net;

import android.app.Application;

import rx.Subscriber;

/**
 * 把请求结果、异常和结束事件转交给SimpleCallback
 */
public class ExceptionSubscriber<T> extends Subscriber<T> {
    private final SimpleCallback<T> simpleCallback;

    public ExceptionSubscriber(SimpleCallback<T> simpleCallback, Application application) {
        // simpleCallback must not be null: every event below calls through it without a check.
        this.simpleCallback = simpleCallback;
    }

    @Override
    public void onCompleted() {
        simpleCallback.onComplete();
    }

    @Override
    public void onError(Throwable e) {
        simpleCallback.onError(e);
    }

    @Override
    public void onNext(T t) {
        simpleCallback.onNext(t);
    }
}
