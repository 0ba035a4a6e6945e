// Stand-in for OkGo 2.x (com.lzy.okgo), not served by any registry: the members this app calls.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/** A request being put together: url, tag, values and headers; sent by execute. */
public abstract class BaseRequest<R extends BaseRequest> {

    protected String url;
    protected Object tag;
    protected HttpParams params = new HttpParams();
    protected HttpHeaders headers = new HttpHeaders();

    public BaseRequest(String url) {
        this.url = url;
    }

    /** OkGo.cancelTag(tag) cancels the request. */
    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** isReplace defaults to true: an earlier value of the same name is dropped. */
    @SuppressWarnings("unchecked")
    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value, isReplace.length == 0 || isReplace[0]);
        return (R) this;
    }

    public R params(String key, long value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public HttpParams getParams() {
        return params;
    }

    /** The okhttp request for this builder, without the headers. */
    protected abstract Request.Builder createRequest();

    protected Request buildRequest() {
        Request.Builder builder = createRequest().tag(tag);
        for (Map.Entry<String, String> e : OkGo.getInstance().getCommonHeaders().headersMap.entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, String> e : headers.headersMap.entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        return builder.build();
    }

    /** Sends the request on the calling thread. */
    public Response execute() throws IOException {
        return OkGo.getInstance().getOkHttpClient().newCall(buildRequest()).execute();
    }

    /** Sends the request in the background; the callback hears the result on the main thread. */
    public <T> void execute(AbsCallback<T> callback) {
        OkGo okGo = OkGo.getInstance();
        okGo.getOkHttpClient().newCall(buildRequest()).enqueue(new Callback() {
            private int retried = 0;

            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) {
                    return;
                }
                if (retried < okGo.getRetryCount()) {
                    retried++;
                    call.clone().enqueue(this);
                    return;
                }
                okGo.getDelivery().post(() -> callback.onError(call, null, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                int code = response.code();
                if (code == 404 || code >= 500) {
                    response.close();
                    deliver(call, () -> callback.onError(call, response, new IllegalStateException("服务器数据异常: " + code)));
                    return;
                }
                try {
                    T data = callback.convertSuccess(response);
                    deliver(call, () -> callback.onSuccess(data, call, response));
                } catch (Exception e) {
                    deliver(call, () -> callback.onError(call, response, e));
                } finally {
                    response.close();
                }
            }

            private void deliver(Call call, Runnable runnable) {
                okGo.getDelivery().post(() -> {
                    if (!call.isCanceled()) {
                        runnable.run();
                    }
                });
            }
        });
    }
}
