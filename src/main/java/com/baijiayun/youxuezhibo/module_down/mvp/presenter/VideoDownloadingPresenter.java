/*
 * Drives the in-progress downloads screen. listenVideoInfo subscribes to the downloading-only
 * stream and passes the folder from each init action to the view. changeDownloadingStatus sends a
 * pause or restart request to the video download manager, depending on the item's current status.
 */
package com.baijiayun.youxuezhibo.module_down.mvp.presenter;

import com.baijiayun.common_down.DownloadManager;
import com.baijiayun.common_down.bean.DownloadChangeAction;
import com.baijiayun.common_down.bean.IDownloadingItem;
import com.baijiayun.youxuezhibo.module_down.mvp.contract.VideoDownloadingContract;
import com.baijiayun.youxuezhibo.module_down.mvp.model.VideoDownloadModel;

import io.reactivex.disposables.Disposable;

public class VideoDownloadingPresenter extends VideoDownloadingContract.VideoDownloadingPresenter {
    boolean init = false;
    public VideoDownloadingPresenter(VideoDownloadingContract.IVideoDownloadingView view) {
        mView = view;
        mModel = new VideoDownloadModel();
    }

    @SuppressWarnings("CheckResult")
    @Override
    public void listenVideoInfo() {
        Disposable disposable = mModel.listenDownloadingVideoInfo().subscribe(downloadChangeAction -> {
            // Only the init action is handled; any other action matches no case and is ignored.
            // Stream errors are only printed, so the view never gets an error state.
            switch (downloadChangeAction.getCurrentAction()) {
                case DownloadChangeAction.ACTION_DOWNLOADING_INIT:
                    mView.initDownloading(downloadChangeAction.getDownloadingFolder());
                    break;
            }
        }, Throwable::printStackTrace);
        addSubscribe(disposable);
    }

    @Override
    public void changeDownloadingStatus(IDownloadingItem downloadingItem) {
        // Statuses other than downloading or paused match neither branch, so the call does nothing
        // for them.
        int status = downloadingItem.getDownloadingStatus();
        // 1 pauses a running download, 2 resumes a paused one
        if (status == IDownloadingItem.STATUS_DOWNLOADING) {
            DownloadManager.getVideoDownloadManager().pauseDownload(downloadingItem);
        } else if (status == IDownloadingItem.STATUS_PAUSED) {
            DownloadManager.getVideoDownloadManager().restartDownload(downloadingItem);
        }
    }
}
