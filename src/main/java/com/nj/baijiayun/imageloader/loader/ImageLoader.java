/*
 * Holds the single Glide-backed loader for the process. init configures it with Glide's default
 * disk cache directory and size, normal memory use and debug logging off. with starts a builder
 * whose into call sends the request to that same loader.
 */
package com.nj.baijiayun.imageloader.loader;

import android.content.Context;

import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.nj.baijiayun.imageloader.config.SingleConfig;

/**
 * 图片加载入口：init 初始化加载器，with 开始配置一次加载
 */
public final class ImageLoader {
    private static final ILoader LOADER = new GlideLoader();

    private ImageLoader() {
    }

    public static void init(Context context) {
        LOADER.init(context.getApplicationContext(), DiskCache.Factory.DEFAULT_DISK_CACHE_DIR,
                DiskCache.Factory.DEFAULT_DISK_CACHE_SIZE, MemoryCategory.NORMAL, false);
    }

    public static SingleConfig.ConfigBuilder with(Context context) {
        return new SingleConfig.ConfigBuilder(context);
    }

    public static ILoader getActualLoader() {
        return LOADER;
    }
}
