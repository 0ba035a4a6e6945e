/*
 * A process-wide event bus. post pushes an event into a PublishSubject, and toObserverable filters
 * that stream by type. Because a PublishSubject does not replay, subscribers only see events
 * posted after they subscribe. Subscriptions are grouped by a caller-chosen key so one unSubscribe
 * call cancels them all.
 */
package com.telnevan.oldexam.utils;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;
import rx.subscriptions.CompositeSubscription;

/**
 * 事件总线：post 的事件发给所有订阅了该类型的观察者；订阅按 key 保存，unSubscribe(key) 时取消。
 */
public class RxBus {
    /**
     * volatile lets the double-checked creation in getDefault publish a fully built instance.
     */
    private static volatile RxBus defaultInstance;

    /**
     * Wrapping the subject in a SerializedSubject lets post be called from several threads at
     * once.
     */
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());
    private final Map<Object, CompositeSubscription> subscriptions = new HashMap<>();

    public static RxBus getDefault() {
        if (defaultInstance == null) {
            synchronized (RxBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new RxBus();
                }
            }
        }
        return defaultInstance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    /** 只接收 eventType 类型的事件 */
    public <T> Observable<T> toObserverable(Class<T> eventType) {
        // ofType keeps instances of eventType and of its subclasses.
        return bus.ofType(eventType);
    }

    /**
     * synchronized because the HashMap is shared; repeated calls with one key collect into the
     * same composite.
     */
    public synchronized void addSubscription(Object key, Subscription subscription) {
        CompositeSubscription composite = subscriptions.get(key);
        if (composite == null) {
            composite = new CompositeSubscription();
            subscriptions.put(key, composite);
        }
        composite.add(subscription);
    }

    public synchronized void unSubscribe(Object key) {
        // The entry is removed as well as unsubscribed, because an unsubscribed
        // CompositeSubscription cancels anything added later. The next add for this key then gets
        // a new composite.
        CompositeSubscription composite = subscriptions.remove(key);
        if (composite != null) {
            composite.unsubscribe();
        }
    }
}
