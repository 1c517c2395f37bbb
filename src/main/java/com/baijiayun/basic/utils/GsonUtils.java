/*
 * Wraps one shared Gson instance to convert between objects and JSON; getBean and parseJson make
 * the same call.
 */
package com.baijiayun.basic.utils;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public class GsonUtils {

    private static final GsonUtils INSTANCE = new GsonUtils();
    private final Gson mGson = new Gson();

    public static GsonUtils newInstance() {
        return INSTANCE;
    }

    public String GsonToString(Object object) {
        return mGson.toJson(object);
    }

    public <T> T getBean(String json, Class<T> clazz) {
        return mGson.fromJson(json, clazz);
    }

    public <T> T parseJson(String json, Class<T> clazz) {
        return mGson.fromJson(json, clazz);
    }

    /**
     * json 数组转成列表
     */
    public <T> List<T> readJsonArray(String json, Class<T> clazz) throws JSONException {
        // org.json splits the array, and Gson parses each element's text into clazz, so no generic
        // TypeToken is needed. An empty array gives an empty list, and malformed outer JSON throws
        // JSONException.
        JSONArray array = new JSONArray(json);
        List<T> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(mGson.fromJson(array.get(i).toString(), clazz));
        }
        return list;
    }
}
