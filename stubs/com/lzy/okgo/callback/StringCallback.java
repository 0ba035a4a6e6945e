// Stand-in for OkGo 2.x (com.lzy.okgo), not served by any registry: the members this app calls.
package com.lzy.okgo.callback;

import okhttp3.Response;

/** Delivers the body as text. */
public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertSuccess(Response response) throws Exception {
        return response.body().string();
    }
}
