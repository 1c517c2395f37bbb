/*
 * Describes one image load: the source object, an error image resource, whether to decode as a
 * bitmap, and either an ImageView or a BitmapTarget that receives the result. ConfigBuilder
 * collects these through chained calls. Either into method copies them into an immutable
 * SingleConfig and hands it straight to the loader from ImageLoader.getActualLoader.
 */
package com.nj.baijiayun.imageloader.config;

import android.content.Context;
import android.widget.ImageView;

import com.nj.baijiayun.imageloader.loader.ImageLoader;
import com.nj.baijiayun.imageloader.target.BitmapTarget;

/**
 * 一次图片加载的配置：图片来源、失败图和目标，由 ConfigBuilder 生成并交给加载器
 */
public class SingleConfig {
    private final Context context;
    private final Object model;
    private final int errorResId;
    private final boolean asBitmap;
    private final ImageView imageView;
    private final BitmapTarget bitmapTarget;

    /**
     * Copies the builder's current values, so later changes to the builder do not reach this
     * config.
     */
    private SingleConfig(ConfigBuilder builder) {
        context = builder.context;
        model = builder.model;
        errorResId = builder.errorResId;
        asBitmap = builder.asBitmap;
        imageView = builder.imageView;
        bitmapTarget = builder.bitmapTarget;
    }

    public Context getContext() {
        return context;
    }

    public Object getModel() {
        return model;
    }

    public int getErrorResId() {
        return errorResId;
    }

    public boolean isAsBitmap() {
        return asBitmap;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public BitmapTarget getBitmapTarget() {
        return bitmapTarget;
    }

    public static class ConfigBuilder {
        private final Context context;
        private Object model;
        /**
         * Stays 0 when error is never called.
         */
        private int errorResId;
        private boolean asBitmap;
        private ImageView imageView;
        private BitmapTarget bitmapTarget;

        public ConfigBuilder(Context context) {
            this.context = context;
        }

        /**
         * @param model 网址、文件路径或资源 id
         */
        public ConfigBuilder load(Object model) {
            this.model = model;
            return this;
        }

        public ConfigBuilder error(int errorResId) {
            this.errorResId = errorResId;
            return this;
        }

        public ConfigBuilder asBitmap() {
            asBitmap = true;
            return this;
        }

        /**
         * This is the last call in the chain: it starts the request at once and returns nothing,
         * so no further chaining is possible.
         */
        public void into(ImageView imageView) {
            this.imageView = imageView;
            ImageLoader.getActualLoader().request(new SingleConfig(this));
        }

        /**
         * Leaves imageView as any earlier into call set it; the loader checks bitmapTarget first,
         * so the bitmap target wins.
         */
        public void into(BitmapTarget bitmapTarget) {
            this.bitmapTarget = bitmapTarget;
            ImageLoader.getActualLoader().request(new SingleConfig(this));
        }
    }
}
