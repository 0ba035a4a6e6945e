/*
 * Result callback: onSuccess gets the value, onFail the OkHttp Response, each with extra varargs.
 */
package com.telnevan.oldexam.listener;

import okhttp3.Response;

public interface LoadObjectListener<T> {
    void onSuccess(T t, Object... args);

    void onFail(Response response, Object... args);
}
