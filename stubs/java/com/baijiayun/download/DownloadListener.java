/**
 * Stand-in for the vendor's download SDK: told on the main thread what became of a task.
 */
package com.baijiayun.download;

import com.baijiahulian.common.networkv2.HttpException;

public interface DownloadListener {
    void onProgress(DownloadTask task);

    void onError(DownloadTask task, HttpException e);

    void onPaused(DownloadTask task);

    void onStarted(DownloadTask task);

    void onFinish(DownloadTask task);

    void onDeleted(DownloadTask task);
}
