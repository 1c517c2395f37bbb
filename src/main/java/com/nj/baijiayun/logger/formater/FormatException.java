/*
 * Checked exception a formatter throws when it cannot produce text; it can wrap the underlying
 * cause.
 */
package com.nj.baijiayun.logger.formater;

/**
 * 格式化失败
 */
public class FormatException extends Exception {

    public FormatException(String message) {
        super(message);
    }

    public FormatException(String message, Throwable cause) {
        super(message, cause);
    }
}
