// Stand-in for OkGo 2.x (com.lzy.okgo), not served by any registry: the members this app calls.
package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Result of an asynchronous request. convertSuccess runs on the network thread; onSuccess and
 * onError run on the main thread. Replies with code 404 or 500 and above, transport failures and
 * exceptions thrown by convertSuccess go to onError; every other reply goes to onSuccess.
 */
public abstract class AbsCallback<T> {

    public abstract T convertSuccess(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    /** response is null when no reply arrived. */
    public void onError(Call call, Response response, Exception e) {
    }
}
