/*
 * Declares the image loader contract: setup with a disk cache directory, cache size, Glide memory
 * category and debug flag, then cache clearing, memory trimming, single requests described by a
 * SingleConfig, and pausing or resuming requests by Fragment or Context.
 */
package com.nj.baijiayun.imageloader.loader;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.bumptech.glide.MemoryCategory;
import com.nj.baijiayun.imageloader.config.SingleConfig;

public interface ILoader {
    void init(Context appContext, String diskCacheDirectory, int diskCacheSize, MemoryCategory memoryCategory, boolean debug);

    void onLowMemory();

    /**
     * 清除内存图片
     */
    void clearMemory();

    /**
     * 清除磁盘图片
     */
    void clearDiskCache();

    /**
     * 响应内存级别
     */
    void trimMemory(int level);

    void request(SingleConfig config);

    void pauseRequests(Fragment fragment);

    void resumeRequests(Fragment fragment);

    void pauseRequests(Context context);

    void resumeRequests(Context context);
}
