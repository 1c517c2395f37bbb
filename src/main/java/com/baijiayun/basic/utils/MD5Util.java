/*
 * Hex-encodes the MD5 digest of a string's UTF-8 bytes.
 */
package com.baijiayun.basic.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

    /**
     * 32 位小写 md5
     */
    public static String encrypt(String text) {
        try {
            StringBuilder builder = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")))) {
                // Masking with 0xff keeps each byte in 0 to 255 so %02x writes exactly two digits,
                // e.g. 10 becomes 0a; 16 bytes give 32 characters.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
