/*
 * Reads a JSON file from the application's assets as UTF-8 and maps it with Gson onto the
 * requested class. It returns null when the asset cannot be opened.
 */
package com.baijiayun.basic.helper;

import com.baijiayun.basic.BaseApplication;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStreamReader;

public class LocalDataJsonHelper {
    /**
     * @param jsonFillPath 文件路径
     * @param rClass          转换类型
     */
    public static <T> T loadFromAssetFile(String jsonFillPath,Class<T> rClass){
        InputStreamReader inputStreamReader = null;
        try {
            // If opening fails, the error is printed and null is returned.
            inputStreamReader = new InputStreamReader(BaseApplication.getInstance().getAssets().open(jsonFillPath), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // serializeNulls only changes how Gson writes JSON, so it has no effect on this read.
        Gson gson = new GsonBuilder().serializeNulls().create();

        T t;
        try {
            t = gson.fromJson(inputStreamReader,rClass);
        } finally {
            try {
                inputStreamReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return t;
    }
}
