/*
 * Measures the bytes in Glide's photo cache directory by walking it recursively, then formats the
 * total as bytes, KB or MB.
 */
package com.nj.baijiayun.imageloader.cache;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Locale;

/**
 * 图片磁盘缓存大小
 */
public class GlideCatchUtil {
    private final Context mContext;

    private GlideCatchUtil(Context context) {
        mContext = context.getApplicationContext();
    }

    public static GlideCatchUtil getInstance(Context context) {
        // Creates a new instance on each call and keeps only the application context.
        return new GlideCatchUtil(context);
    }

    /**
     * Glide 磁盘缓存目录的大小，如 "12.50MB"
     */
    public String getCacheSize() {
        long size = sizeOf(Glide.getPhotoCacheDir(mContext));
        // Example: 1536 bytes gives "1.50KB" and 5242880 bytes gives "5.00MB"; Locale.US keeps a
        // dot as the decimal sign.
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", size / 1024f);
        }
        return String.format(Locale.US, "%.2fMB", size / 1024f / 1024f);
    }

    private static long sizeOf(File file) {
        // listFiles returns null for a plain file, so that file's length is used; a missing path
        // has length 0.
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }
}
