/*
 * Implements the shared download model by forwarding each call to the video download manager
 * obtained from DownloadManager. Each listen method reads the current user's uid when it is called
 * and passes it along, so a stream covers whoever is logged in at the moment the presenter
 * subscribes. Work is subscribed on the io scheduler and results arrive on the Android main
 * thread, which lets presenters update views directly in their callbacks.
 */
package com.baijiayun.youxuezhibo.module_down.mvp.model;

import com.baijiayun.common_down.DownloadManager;
import com.baijiayun.common_down.bean.DownloadChangeAction;
import com.baijiayun.youxuezhibo.module_down.mvp.contract.VideoDownloadContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import www.baijiayun.module_common.helper.AppUserInfoHelper;

public class VideoDownloadModel implements VideoDownloadContract.IVideoDownloadModel {

    @Override
    public Observable<DownloadChangeAction> listenAllVideoInfo() {
        String uid = AppUserInfoHelper.getInstance().getUserInfo().getUid();
        return DownloadManager.getVideoDownloadManager().initAllVideoInfoSubject(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void clearVideoInfo() {
        // Takes no uid; VideoDownloadPresenter calls this from its unSubscribe.
        DownloadManager.getVideoDownloadManager().clearVideoInfo();
    }

    @Override
    public Observable<DownloadChangeAction> listenDownloadingVideoInfo() {
        String uid = AppUserInfoHelper.getInstance().getUserInfo().getUid();
        return DownloadManager.getVideoDownloadManager().getDownloadingVideoInfo(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<DownloadChangeAction> listenVideoInfo(String courseId) {
        String uid = AppUserInfoHelper.getInstance().getUserInfo().getUid();
        return DownloadManager.getVideoDownloadManager().getVideoInfo(uid, courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
