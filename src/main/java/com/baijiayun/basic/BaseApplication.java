/*
 * Registers this Application as a static singleton during onCreate, then sets up shared app
 * utilities, logging, leak detection and image loading in that order. The base URL is a plain
 * field that other code sets and reads at runtime.
 */
package com.baijiayun.basic;

import android.app.Application;

import com.baijiayun.basic.utils.AppUtils;
import com.nj.baijiayun.imageloader.loader.ImageLoader;
import com.nj.baijiayun.logger.log.Logger;
import com.squareup.leakcanary.LeakCanary;

public class BaseApplication extends Application{


    private static BaseApplication sInstance;
    private String baseUrl;

    public void setBaseUrl(String baseUrl) {

        this.baseUrl = baseUrl;
    }

    public static BaseApplication getInstance() {
        // Returns null until onCreate has run for the process.
        return sInstance;
    }
    public String getBaseUrl() {
        return baseUrl;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;

        AppUtils.init(this);
        initLogger();
        initLeakCanary();
        ImageLoader.init(this);
    }


    private void initLogger() {
        Logger.setEnable(false);
        Logger.setPriority(2);
        Logger.setTag("[DYWX]");
        Logger.init(this);
    }

    private void initLeakCanary() {
        // LeakCanary runs its heap analysis in a separate process that also creates this
        // Application, so installing is skipped there.
        if (LeakCanary.isInAnalyzerProcess(this)) {
            return;
        }
        LeakCanary.install(this);
    }
}
