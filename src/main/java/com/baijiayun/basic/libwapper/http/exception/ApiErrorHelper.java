/*
 * Turns any throwable from a request into an ApiException, choosing a numeric code and a Chinese
 * display message by the throwable's type. The stack trace is printed first in every case. An
 * ApiException passed in is returned unchanged.
 */
package com.baijiayun.basic.libwapper.http.exception;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import java.net.ConnectException;

import org.json.JSONException;

/**
 * Description: api错误处理,处理各种异常
 */
public class ApiErrorHelper {

    /**
     * 处理常见类型错误
     *
     * @param e throwable
     * @return Api Exception
     */
    public static ApiException handleCommonError(Throwable e) {
        ApiException ex;

        e.printStackTrace();

        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // The HTTP status message is kept as the original message. Setting message makes
            // ApiException.getMessage return the fixed network-error text instead.
            ex = new ApiException(ApiError.ERROR_CONNECT_FAILED, httpException.message());
            ex.message = "网络错误";
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            // Gson, org.json and Android parse exceptions all share code 1001.
            ex = new ApiException(ApiError.ERROR_DATA_PARSE, e.getMessage());
            ex.message = "解析错误";


        } else if (e instanceof ConnectException) {
            ex = new ApiException(ApiError.ERROR_CONNECT_RENDER, e.getMessage());
            ex.message = "连接失败";
        } else if (e instanceof ApiException) {
            // An existing ApiException keeps its own code and messages.
            ex = (ApiException) e;
        } else {
            // Any other type gets code 1000 and a generic unknown-error text.
            ex = new ApiException(ApiError.ERROR_UNKNOWN, e.getMessage());
            ex.message = "未知错误";
        }
        return ex;
    }

    /**
     * api相关的错误类定义
     */
    private class ApiError {
        /**
         * Codes 1000 to 1003 exist only inside this helper. Callers see them through
         * ApiException.getErrorCode().
         */
        private static final int ERROR_UNKNOWN = 1000;
        private static final int ERROR_DATA_PARSE = 1001;
        private static final int ERROR_CONNECT_RENDER = 1002;

        //http 连接异常统一处理
        private static final int ERROR_CONNECT_FAILED = 1003;
    }

}
