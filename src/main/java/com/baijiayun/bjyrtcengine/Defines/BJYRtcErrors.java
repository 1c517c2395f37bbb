/*
 * A fixed set of engine errors. Each one has a numeric code and a description, and both can be
 * overwritten at run time. That is how DYNAMIC_ERROR comes to carry an error reported from below.
 */
package com.baijiayun.bjyrtcengine.Defines;

/**
 * 引擎错误；DYNAMIC_ERROR 由底层 SDK 的错误填充
 */
public enum BJYRtcErrors {
    DYNAMIC_ERROR(0, ""),
    INVALID_PARAMS(1, "invalid parameters"),
    NULL_OBJECTS(2, "object not found"),
    NOT_FOUND_TOKEN(3, "token not found");

    private int errCode;
    private String errDescription;
    /**
     * Not set by the constructor, so it stays 0 until setServerErrCode is called.
     */
    private int serverErrCode;

    BJYRtcErrors(int errCode, String errDescription) {
        this.errCode = errCode;
        this.errDescription = errDescription;
    }

    public int getErrCode() {
        return errCode;
    }

    /**
     * Enum constants are single shared instances, so these setters change the value seen by every
     * later user of that constant, not a per-call copy.
     */
    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setErrDescription(String errDescription) {
        this.errDescription = errDescription;
    }

    public void setServerErrCode(int serverErrCode) {
        this.serverErrCode = serverErrCode;
    }
}
