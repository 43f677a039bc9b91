/*
 * Delivers objects to subscribers grouped by tag. Each register call makes a fresh PublishSubject
 * and files it under its tag. post calls onNext on every subject under that tag, on the caller's
 * thread. unregister removes the given subject and drops the tag once none remain. One shared
 * instance from get holds the map.
 */
package com.telsarel.honghelogistics.utils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

/**
 * 按tag收发消息的事件总线
 */
public class RxBus {
    private static RxBus instance;

    private final Map<Object, List<Subject>> subjectMapper = new ConcurrentHashMap<>();

    public static synchronized RxBus get() {
        if (instance == null) {
            instance = new RxBus();
        }
        return instance;
    }

    //注册tag, 返回接收该tag消息的Observable
    public <T> Observable<T> register(Object tag, Class<T> clazz) {
        List<Subject> subjects = subjectMapper.get(tag);
        if (subjects == null) {
            subjects = new CopyOnWriteArrayList<>();
            subjectMapper.put(tag, subjects);
        }
        // A PublishSubject passes on only items posted after subscription, so an item posted
        // before subscribing is not replayed.
        Subject<T, T> subject = PublishSubject.create();
        subjects.add(subject);
        return subject;
    }

    public void unregister(Object tag, Observable observable) {
        List<Subject> subjects = subjectMapper.get(tag);
        if (subjects != null) {
            // Removal matches the exact Observable that register returned.
            subjects.remove(observable);
            if (subjects.isEmpty()) {
                subjectMapper.remove(tag);
            }
        }
    }

    //发给该tag下所有已注册的Observable
    @SuppressWarnings("unchecked")
    public void post(Object tag, Object content) {
        List<Subject> subjects = subjectMapper.get(tag);
        if (subjects != null) {
            for (Subject subject : subjects) {
                subject.onNext(content);
            }
        }
    }
}
