/*
 * Shared helper for loading images with Glide: plain, with a placeholder, rounded, circular, and
 * cache clearing.
 */
package com.baijiayun.basic.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载(Glide)
 */
public class GlideManager {

    private static final GlideManager INSTANCE = new GlideManager();

    public static GlideManager getInstance() {
        return INSTANCE;
    }

    public void setCommonPhoto(ImageView imageView, Context context, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * @param placeholder 加载中和失败时显示的图
     * @param centerCrop  是否裁剪填满
     */
    public void setCommonPhoto(ImageView imageView, int placeholder, Context context, String url, boolean centerCrop) {
        // One image is shown both while loading and on failure.
        RequestOptions options = new RequestOptions().placeholder(placeholder).error(placeholder);
        // centerCrop returns options that include the crop. Without it the options stay as they
        // are, and Glide's default scaling applies.
        Glide.with(context).load(url).apply(centerCrop ? options.centerCrop() : options).into(imageView);
    }

    /**
     * 圆角图片，radius 为像素
     */
    public void setRoundPhoto(ImageView imageView, Context context, String url, int radius) {
        Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(new RoundedCorners(radius))).into(imageView);
    }

    /**
     * 圆形图片(头像)
     */
    public void setGlideRoundTransImage(ImageView imageView, int placeholder, Context context, String url) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder)).into(imageView);
    }

    /**
     * 清除内存缓存，磁盘缓存在子线程清除
     */
    public void clearCache(final Context context) {
        Glide.get(context).clearMemory();
        // Glide's clearDiskCache must not run on the main thread, so it runs on a new thread.
        // clearMemory has to run on the main thread, so it runs here.
        new Thread(() -> Glide.get(context).clearDiskCache()).start();
    }
}
