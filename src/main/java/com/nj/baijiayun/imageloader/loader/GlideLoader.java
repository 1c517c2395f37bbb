/*
 * Implements the loader on top of Glide. init installs a configured process-wide Glide instance
 * once and stores the application context. The cache and memory methods pass that context to
 * Glide.get. request turns a SingleConfig into a Glide request chain.
 */
package com.nj.baijiayun.imageloader.loader;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.request.RequestOptions;
import com.nj.baijiayun.imageloader.config.SingleConfig;

/**
 * 用 Glide 实现的加载器
 */
class GlideLoader implements ILoader {
    /**
     * Null until init runs and also serves as the initialised flag, so init must come before the
     * memory and cache methods.
     */
    private Context mContext;

    @Override
    public void init(Context appContext, String diskCacheDirectory, int diskCacheSize, MemoryCategory memoryCategory, boolean debug) {
        // 一个进程只初始化一次: 再次 init 会关掉正在用的 Glide(其请求仍可能在跑)
        if (mContext != null) {
            return;
        }
        mContext = appContext;
        // The disk cache lives under the app's internal cache directory, named by
        // diskCacheDirectory and capped at diskCacheSize bytes.
        GlideBuilder builder = new GlideBuilder()
                .setDiskCache(new InternalCacheDiskCacheFactory(appContext, diskCacheDirectory, diskCacheSize));
        if (debug) {
            builder.setLogLevel(Log.DEBUG);
        }
        // Runs before Glide.get, so the instance returned there is the one built from this
        // builder.
        Glide.init(appContext, builder);
        Glide.get(appContext).setMemoryCategory(memoryCategory);
    }

    @Override
    public void onLowMemory() {
        Glide.get(mContext).onLowMemory();
    }

    @Override
    public void clearMemory() {
        Glide.get(mContext).clearMemory();
    }

    /**
     * 须在子线程调用
     */
    @Override
    public void clearDiskCache() {
        Glide.get(mContext).clearDiskCache();
    }

    @Override
    public void trimMemory(int level) {
        Glide.get(mContext).trimMemory(level);
    }

    @Override
    public void request(SingleConfig config) {
        RequestManager manager = Glide.with(config.getContext());
        // The same error option applies to both kinds of target.
        RequestOptions options = RequestOptions.errorOf(config.getErrorResId());
        // A BitmapTarget takes precedence and always loads as a bitmap, whatever isAsBitmap says;
        // the flag only picks bitmap or drawable for an ImageView.
        if (config.getBitmapTarget() != null) {
            manager.asBitmap().load(config.getModel()).apply(options).into(config.getBitmapTarget());
        } else {
            (config.isAsBitmap() ? manager.asBitmap() : manager.asDrawable()).load(config.getModel()).apply(options).into(config.getImageView());
        }
    }

    @Override
    public void pauseRequests(Fragment fragment) {
        // Pauses the requests tied to this fragment's lifecycle; resumeRequests undoes this.
        Glide.with(fragment).pauseRequests();
    }

    @Override
    public void resumeRequests(Fragment fragment) {
        Glide.with(fragment).resumeRequests();
    }

    @Override
    public void pauseRequests(Context context) {
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }
}
