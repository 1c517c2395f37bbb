package com.baijiayun.bjyrtcsdk.Common;

/** Stand-in for the RTC SDK's error report: local code, text and the server's code. */
public class Errors {
    public final int num;
    public final String message;
    public final int remoteNum;

    public Errors(int num, String message, int remoteNum) {
        this.num = num;
        this.message = message;
        this.remoteNum = remoteNum;
    }
}
