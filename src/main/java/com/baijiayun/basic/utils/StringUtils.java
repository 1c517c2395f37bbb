/*
 * String helpers for blank checks, phone masking and saving a string list as one JSON text.
 */
package com.baijiayun.basic.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class StringUtils {

    public static boolean isEmpty(String str) {
        // Strings of only whitespace count as empty too.
        return str == null || str.trim().length() == 0;
    }

    /**
     * 手机号中间四位打码: 13812345678 -> 138****5678
     */
    public static String getEncryptPhoneNum(String phone) {
        // Anything not exactly 11 characters long, null included, is returned unchanged.
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * 列表存成一个字符串(json 数组)，与 convertStrToList 对应
     */
    public static String listToStr(List<String> list) {
        return new Gson().toJson(list);
    }

    /**
     * listToStr 存的字符串转回可修改的列表，空串为空列表
     */
    public static List<String> convertStrToList(String str) {
        // Blank input gives a new empty list; any other text must be a JSON array, e.g. ["a","b"]
        // gives [a, b].
        if (isEmpty(str)) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(str, new TypeToken<ArrayList<String>>() {
        }.getType());
    }
}
