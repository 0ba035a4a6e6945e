// Stand-in for OkGo 2.x (com.lzy.okgo), not served by any registry: the members this app calls.
package com.lzy.okgo;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.store.CookieStore;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One shared OkHttp client for every request of the app, with its settings, common headers and
 * cookie store. Callbacks of asynchronous requests are delivered on the main looper.
 */
public class OkGo {

    private static OkGo instance;

    private Application context;
    private final Handler delivery = new Handler(Looper.getMainLooper());
    private final OkHttpClient.Builder okHttpClientBuilder;
    private OkHttpClient okHttpClient;
    private final HttpHeaders commonHeaders = new HttpHeaders();
    private int retryCount = 0;
    private CacheMode cacheMode = CacheMode.NO_CACHE;
    private CookieStore cookieStore;

    private OkGo() {
        // Every request of the app goes through the client built from this builder; an
        // interceptor that must see all of them (e.g. one that rewrites hosts) is added here.
        okHttpClientBuilder = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS);
    }

    public static synchronized OkGo getInstance() {
        if (instance == null) {
            instance = new OkGo();
        }
        return instance;
    }

    public static void init(Application app) {
        getInstance().context = app;
    }

    public Context getContext() {
        return context;
    }

    public Handler getDelivery() {
        return delivery;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    /** The caller may change the builder, so the client is rebuilt on the next request. */
    public synchronized OkHttpClient.Builder getOkHttpClientBuilder() {
        okHttpClient = null;
        return okHttpClientBuilder;
    }

    /** Clients built from the one builder share its dispatcher and connection pool. */
    public synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = okHttpClientBuilder.build();
        }
        return okHttpClient;
    }

    /** Logs each request line and response code under the given logger name and level. */
    public OkGo debug(String tag, Level level, boolean isLogException) {
        Logger logger = Logger.getLogger(tag);
        return addInterceptor(chain -> {
            Request request = chain.request();
            logger.log(level, "--> " + request.method() + " " + request.url());
            long start = System.nanoTime();
            try {
                Response response = chain.proceed(request);
                logger.log(level, "<-- " + response.code() + " " + request.url() + " ("
                        + TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start) + "ms)");
                return response;
            } catch (java.io.IOException e) {
                if (isLogException) {
                    logger.log(level, "<-- HTTP FAILED " + request.url(), e);
                }
                throw e;
            }
        });
    }

    public OkGo setConnectTimeout(long milliseconds) {
        getOkHttpClientBuilder().connectTimeout(milliseconds, TimeUnit.MILLISECONDS);
        return this;
    }

    public OkGo setReadTimeOut(long milliseconds) {
        getOkHttpClientBuilder().readTimeout(milliseconds, TimeUnit.MILLISECONDS);
        return this;
    }

    public OkGo setWriteTimeOut(long milliseconds) {
        getOkHttpClientBuilder().writeTimeout(milliseconds, TimeUnit.MILLISECONDS);
        return this;
    }

    public OkGo addInterceptor(Interceptor interceptor) {
        getOkHttpClientBuilder().addInterceptor(interceptor);
        return this;
    }

    /** Cookies of every response are saved to the store and sent back from it. */
    public OkGo setCookieStore(CookieStore store) {
        cookieStore = store;
        getOkHttpClientBuilder().cookieJar(new CookieJar() {
            @Override
            public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                store.saveCookie(url, cookies);
            }

            @Override
            public List<Cookie> loadForRequest(HttpUrl url) {
                return store.loadCookie(url);
            }
        });
        return this;
    }

    public CookieStore getCookieStore() {
        return cookieStore;
    }

    /** How many times a request that failed in transport is sent again. */
    public OkGo setRetryCount(int retryCount) {
        this.retryCount = Math.max(0, retryCount);
        return this;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public OkGo setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    /** Sent with every later request. */
    public OkGo addCommonHeaders(HttpHeaders headers) {
        commonHeaders.put(headers);
        return this;
    }

    public HttpHeaders getCommonHeaders() {
        return commonHeaders;
    }

    /** Cancels every queued or running request that was tagged with this object. */
    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        OkHttpClient client = getOkHttpClient();
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
