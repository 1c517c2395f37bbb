/*
 * Runtime exception that carries an error code, the message it was built with, and an optional
 * replacement message that getMessage prefers.
 */
package com.baijiayun.basic.libwapper.http.exception;

import com.baijiayun.basic.bean.Result;
import com.nj.baijiayun.logger.log.Logger;

/**
 * Description: 业务逻辑错误类
 */
public class ApiException extends RuntimeException {

    //错误码
    private int errorCode;

    //错误消息
    public String originMessage;

    //自定义消息
    public String message;

    public ApiException(int code, String message) {
        super(message);
        this.errorCode = code;
        this.originMessage = message;
    }

    /**
     * The Result's status and msg become the code and the original message. No message is passed
     * to super, so only getMessage below exposes the text.
     */
    public ApiException(Result t) {
        this.errorCode = t.getStatus();
        this.originMessage = t.getMsg();
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String getMessage() {
        // With code 201 the original message is always returned. Otherwise a replacement wins when
        // set, and the original is only logged.
        if (this.message == null || this.errorCode == 201) {
            return this.originMessage;
        } else {
            Logger.e(originMessage);
            return this.message;
        }

    }
}
