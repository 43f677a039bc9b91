/*
 * Callers receive onNext for each result and then either onComplete or onError, in the order
 * ExceptionSubscriber relays them.
 */
package com.telsarel.honghelogistics.net;

/**
 * 网络请求回调
 */
public interface SimpleCallback<T> {
    void onNext(T t);

    void onError(Throwable e);

    void onComplete();
}
