/*
 * A Subscriber base that forwards items and errors to the abstract _onNext and _onError and
 * ignores completion. io_main is a Transformer for compose that moves the upstream work to the io
 * scheduler and delivers results on the Android main thread.
 */
package com.telnevan.oldexam.utils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 订阅者基类，结果交给 _onNext / _onError；io_main 让上游在 io 线程执行、结果回到主线程。
 */
public abstract class RxJavaHelper<T> extends Subscriber<T> {

    public static <T> Observable.Transformer<T, T> io_main() {
        // observeOn after subscribeOn means _onNext and _onError run on the main thread when this
        // transformer is used.
        return observable -> observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        _onError(e);
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    public abstract void _onNext(T t);

    public abstract void _onError(Throwable e);
}
