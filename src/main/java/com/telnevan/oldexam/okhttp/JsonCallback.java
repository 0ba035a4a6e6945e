/*
 * Base OkGo callback that turns a response body into T with fastjson, using a class, a Type, or
 * the type argument read from a subclass.
 */
package com.telnevan.oldexam.okhttp;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * Json数据解析
 */
public abstract class JsonCallback<T> extends CommonCallback<T> {
    private Class<T> clazz;
    private Type type;

    /**
     * Must be created as an anonymous subclass such as new JsonCallback<ExamModule>(){}; the type
     * argument is read from the generic superclass.
     */
    public JsonCallback() {
        ParameterizedType parameterizedType = (ParameterizedType) getClass().getGenericSuperclass();
        Type[] actualTypeArguments = parameterizedType.getActualTypeArguments();
        clazz = (Class<T>) actualTypeArguments[0];
    }

    public JsonCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    public JsonCallback(Type type) {
        this.type = type;
    }

    @Override
    public T convertSuccess(Response response) throws Exception {
        T data = null;
        String json = response.body().string().trim();
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // Only 200 and 401 bodies are parsed; other codes and empty bodies give null, and String
        // skips parsing.
        if (response.code() == 200 || response.code() == 401) {
            if (clazz == String.class) {
                data = (T) json;
            } else if (clazz != null) {
                data = JSON.parseObject(json, clazz);
            } else if (type != null) {
                data = JSON.parseObject(json, type);
            }
        }
        return data;
    }
}
