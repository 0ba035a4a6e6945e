/*
 * Fetches a URL as text and reports through a two-method Callback: the body on success, or a
 * readable error string on failure.
 */
package com.telnevan.oldexam.okhttp;

import android.text.TextUtils;

import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

public class OkHttpExamUtils {

    public static void getExamData(String remoteUrl, Callback callback) {
        OkGo.get(remoteUrl).execute(new JsonCallback<String>() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                // A code other than 200 or an empty body fails with a message holding the code and
                // the raw result.
                if (response.code() == 200 && !TextUtils.isEmpty(result)) {
                    callback.onSuccess(result);
                } else {
                    callback.onFail("服务器错误:" + response.code() + "返回为:" + result);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                String error = "服务器错误，请稍后重试：";
                // The exception message is appended when there is one.
                if (e != null) {
                    error = error + e.getMessage();
                }
                callback.onFail(error);
            }
        });
    }

    public interface Callback {
        void onSuccess(String result);

        void onFail(String error);
    }
}
