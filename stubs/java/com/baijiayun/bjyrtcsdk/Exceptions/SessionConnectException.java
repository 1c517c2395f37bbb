package com.baijiayun.bjyrtcsdk.Exceptions;

/** Stand-in for the RTC SDK's exception: an SFU session could not connect. */
public class SessionConnectException extends Exception {
    public SessionConnectException(String message) {
        super(message);
    }
}
