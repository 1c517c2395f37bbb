/*
 * Holds process-wide download setup. init configures the player SDK with encryption on,
 * development mode off and the given domain, then builds the download config from the application
 * context and target path. getVideoDownloadManager lazily creates one shared manager from that
 * config, so init must run first.
 */
package com.baijiayun.common_down;

import android.app.Application;

import com.baijiayun.BJYPlayerSDK;
import com.baijiayun.common_down.config.BjyPlayDownConfig;
import com.baijiayun.common_down.core.VideoDownloadManagerImpl;

public class DownloadManager {
    private static BjyPlayDownConfig config;
    private static volatile IVideoDownloadManager videoDownloadManager;

    /**
     * 初始化下载配置
     * @param downLoadPath 下载地址
     * @param customDomain 自定义域名
     */
    public static void init(Application mContext, String downLoadPath, String customDomain) {
        new BJYPlayerSDK.Builder(mContext)
                .setDevelopMode(false)
                .setCustomDomain(customDomain)
                .setEncrypt(true)
                .build();
        config = new BjyPlayDownConfig.Builder()
                .with(mContext.getApplicationContext())
                .setFilePath(downLoadPath)
                .builder();
    }

    /**
     * 获取下载管理类，首次调用时创建
     */
    public static IVideoDownloadManager getVideoDownloadManager() {
        // Double-checked locking on the volatile field lets concurrent first calls create one
        // instance; config is read only at creation, so later init calls do not reach an existing
        // manager.
        if (videoDownloadManager == null) {
            synchronized (DownloadManager.class) {
                if (videoDownloadManager == null) {
                    videoDownloadManager = new VideoDownloadManagerImpl(config);
                }
            }
        }
        return videoDownloadManager;
    }
}
