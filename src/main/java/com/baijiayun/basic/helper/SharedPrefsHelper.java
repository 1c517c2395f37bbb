/*
 * Saves and reads string and int values under caller-given keys in one fixed preferences file,
 * "sp_common", by passing that name to SharedPrefsUtil. The overloads differ only in the value
 * type.
 */
package com.baijiayun.basic.helper;

import android.content.Context;

import com.baijiayun.basic.utils.SharedPrefsUtil;

/**
 * desc sharedpreferences 存储类
 */
public class SharedPrefsHelper {

    /**
     * 基础类的固定存储
     */
    private static final String SP_COMMON = "sp_common";

    public static  void saveCommonInfo(Context context,String key ,String value){
        SharedPrefsUtil.putValue(context, SP_COMMON,key,value);
    }

    public static  String getCommonInfo(Context context,String key,String defaultValue ){
        return SharedPrefsUtil.getValue(context, SP_COMMON,key,defaultValue);
    }

    public static  void saveCommonInfo(Context context,String key ,int value){
        SharedPrefsUtil.putValue(context, SP_COMMON,key,value);
    }

    public static  int getCommonInfo(Context context,String key,int defaultValue ){
        return SharedPrefsUtil.getValue(context, SP_COMMON,key,defaultValue);
    }

}
