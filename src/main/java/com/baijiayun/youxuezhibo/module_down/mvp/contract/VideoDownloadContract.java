/*
 * Declares the MVP contract for the download overview screen. The view shows a downloading folder
 * beside the finished folders and can append folders later. The model exposes change streams for
 * all videos, downloading-only videos or one course's videos, plus a clear call. The presenter
 * adds a single method that starts listening.
 */
package com.baijiayun.youxuezhibo.module_down.mvp.contract;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.MultiStateView;
import com.baijiayun.common_down.bean.DownloadChangeAction;
import com.baijiayun.common_down.bean.IDownloadingFolder;
import com.baijiayun.common_down.bean.IVideoFolder;

import io.reactivex.Observable;

import java.util.List;

public interface VideoDownloadContract {

    interface IVideoDownloadView extends MultiStateView {
        void showContentList(IDownloadingFolder folder, List<IVideoFolder> videoFolders);
        void addFolder(List<IVideoFolder> videoFolders);
    }

    interface IVideoDownloadModel extends BaseModel {
        Observable<DownloadChangeAction> listenAllVideoInfo();

        Observable<DownloadChangeAction> listenDownloadingVideoInfo();

        Observable<DownloadChangeAction> listenVideoInfo(String courseId);

        void clearVideoInfo();
    }

    abstract class VideoDownloadPresenter extends BasePresenter<IVideoDownloadView, IVideoDownloadModel> {
        public abstract void listenVideoInfo();
    }
}
