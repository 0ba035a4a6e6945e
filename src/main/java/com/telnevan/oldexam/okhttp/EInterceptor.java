package com.telnevan.oldexam.okhttp;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 考试请求拦截器，ExamPageInit 中安装。
 * Nothing in the module says what it changed, so requests pass through unchanged.
 */
public class EInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
