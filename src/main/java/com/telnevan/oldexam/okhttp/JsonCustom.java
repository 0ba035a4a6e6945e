/*
 * OkGo callback that maps a JSON body shaped as key/value records into a BaseBean subclass through
 * Json2Entity.json2Entity4Custom, taking the target class from the anonymous subclass's type
 * argument.
 */
package com.telnevan.oldexam.okhttp;

import android.text.TextUtils;

import com.telnevan.oldexam.base.BaseBean;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * Json数据解析
 */
public abstract class JsonCustom<T extends BaseBean> extends CommonCallback<T> {

    private Class<T> entityClass;
    /**
     * keys are top-level fields copied as strings, key names the pair array or object, and name
     * and value name the fields inside each pair.
     */
    private String[] keys = null;
    private String key = null;
    private String name;
    private String value;

    /**
     * Leaves name null, so conversion uses the default 'name' and 'value' pair fields.
     */
    public JsonCustom(String processKey, String[] keys) {
        ParameterizedType parameterizedType = (ParameterizedType) getClass().getGenericSuperclass();
        Type[] actualTypeArguments = parameterizedType.getActualTypeArguments();
        entityClass = (Class<T>) actualTypeArguments[0];
        this.key = processKey;
        this.keys = keys;
    }

    public JsonCustom(String processKey, String name, String value, String[] keys) {
        ParameterizedType parameterizedType = (ParameterizedType) getClass().getGenericSuperclass();
        Type[] actualTypeArguments = parameterizedType.getActualTypeArguments();
        entityClass = (Class<T>) actualTypeArguments[0];
        this.key = processKey;
        this.keys = keys;
        this.name = name;
        this.value = value;
    }

    @Override
    public T convertSuccess(Response response) throws Exception {
        T data;
        String json = response.body().string();
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // Only status 200 is parsed, and only when a process key is set; every other case, 401
        // included, returns null.
        if (response.code() == 200) {
            if (entityClass != null && !TextUtils.isEmpty(key)) {
                if (!TextUtils.isEmpty(name)) {
                    data = Json2Entity.json2Entity4Custom(json, entityClass, key, keys, name, value);
                } else {
                    data = Json2Entity.json2Entity4Custom(json, entityClass, key, keys);
                }
            } else {
                return null;
            }
        } else if (response.code() == 401) {
            return null;
        } else {
            return null;
        }
        return data;
    }
}
