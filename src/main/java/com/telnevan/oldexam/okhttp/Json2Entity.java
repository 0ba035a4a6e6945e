package com.telnevan.oldexam.okhttp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telnevan.oldexam.base.BaseBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Turns server JSON shaped as key/value records into BaseBean subclasses with fastjson, by first
 * copying the records into a plain map and then parsing that map again as the target class.
 * json2Entity handles a list of rows and json2Entity4Custom a single object; both return null on
 * any exception.
 */
public class Json2Entity {
    public static <T extends BaseBean> List<T> json2Entity(String json, Class<T> tClass, String processKey) {
        List<T> entities = new ArrayList<>();
        try {
            Map map = (Map) JSON.parse(json);
            // A success value of 'false' returns null; a missing success key throws, and the catch
            // also yields null.
            if (map.get("success").toString().equals("false")) {
                return null;
            } else if (map.containsKey(processKey)) {
                JSONArray rows = JSONArray.parseArray(map.get(processKey).toString());
                // Each row needs an id and a columns array of name/value pairs: {id:5,
                // columns:[{name:'title',value:'A'}]} becomes {id:'5', title:'A'} before
                // conversion to tClass.
                for (Object o : rows) {
                    Map m = (Map) o;
                    Map item = new HashMap<>();
                    item.put("id", m.get("id").toString());
                    List<TempEntity> columns = JSONArray.parseArray(m.get("columns").toString(), TempEntity.class);
                    for (TempEntity e : columns) {
                        item.put(e.name, e.value);
                    }
                    entities.add(JSON.parseObject(((JSONObject) JSONObject.toJSON(item)).toJSONString(), tClass));
                }
                return entities;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T extends BaseBean> T json2Entity4Custom(String json, Class<T> tClass, String processKey, String[] processKeyArr) {
        // Uses 'name' and 'value' as the default field names inside each pair.
        return json2Entity4Custom(json, tClass, processKey, processKeyArr, "name", "value");
    }

    public static <T extends BaseBean> T json2Entity4Custom(final String json, final Class<T> tClass, final String processKey, final String[] processKeyArr, String name, String value) {
        try {
            Map map = (Map) JSON.parse(json);
            Map item = new HashMap<>();
            item.put("success", map.get("success").toString());
            // Each listed top-level key is copied as a string; a listed key absent from the JSON
            // throws, and the whole call returns null.
            if (processKeyArr != null) {
                for (String processKeyArrItem : processKeyArr) {
                    item.put(processKeyArrItem, map.get(processKeyArrItem).toString());
                }
            }
            try {
                // Without processKey, the bean is built from success and the listed keys alone.
                if (map.get(processKey)==null){
                    return JSON.parseObject(((JSONObject) JSONObject.toJSON(item)).toJSONString(), tClass);
                }
                JSONArray pairs = JSONArray.parseArray(map.get(processKey).toString());
                for (Object o : pairs) {
                    Map m = (Map) o;
                    item.put(m.get(name), m.get(value));
                }
            } catch (Exception e) {
                // 不是数组时按对象处理
                Map processMap = (Map) map.get(processKey);
                Set<Map.Entry<String, String>> entrySet = processMap.entrySet();
                for (Map.Entry<String, String> entry : entrySet) {
                    item.put(entry.getKey(), entry.getValue());
                }
            }
            return JSON.parseObject(((JSONObject) JSONObject.toJSON(item)).toJSONString(), tClass);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
