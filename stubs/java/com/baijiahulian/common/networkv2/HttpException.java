/**
 * Stand-in for the vendor's download SDK: the error a download task reports (a failed request or an incomplete
 * transfer), its message says what went wrong.
 */
package com.baijiahulian.common.networkv2;

public class HttpException extends Exception {

    public HttpException(String message) {
        super(message);
    }
}
