package com.telnevan.oldexam.okhttp;

import android.util.Log;

import com.lzy.okgo.callback.AbsCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 公共回调：子类实现 convertSuccess 解析数据，失败统一记录日志。
 */
public abstract class CommonCallback<T> extends AbsCallback<T> {

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        // response is null when the request never got a reply.
        String url = call == null ? "" : String.valueOf(call.request().url());
        String code = response == null ? "-" : String.valueOf(response.code());
        Log.w("CommonCallback", "request failed: " + code + " " + url, e);
    }
}
