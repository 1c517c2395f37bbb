/*
 * Drives the download overview screen from the model's all-videos stream. listenVideoInfo first
 * shows a loading view. It then turns an init action into either content or the empty state, and
 * appends folders on folder-add actions. Errors are logged and shown as an error state.
 * unSubscribe also clears the model's video info after the base cleanup.
 */
package com.baijiayun.youxuezhibo.module_down.mvp.presenter;

import com.baijiayun.common_down.bean.DownloadChangeAction;
import com.baijiayun.common_down.bean.IDownloadingFolder;
import com.baijiayun.common_down.bean.IVideoFolder;
import com.baijiayun.youxuezhibo.module_down.mvp.contract.VideoDownloadContract;
import com.baijiayun.youxuezhibo.module_down.mvp.model.VideoDownloadModel;
import com.nj.baijiayun.logger.log.Logger;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class VideoDownloadPresenter extends VideoDownloadContract.VideoDownloadPresenter {

    public VideoDownloadPresenter(VideoDownloadContract.IVideoDownloadView view) {
        mView = view;
        mModel = new VideoDownloadModel();
    }

    @SuppressWarnings("CheckResult")
    @Override
    public void listenVideoInfo() {
        mView.showLoadView();
        Disposable disposable = mModel.listenAllVideoInfo().subscribe(changeAction -> {
            if (changeAction.getCurrentAction() == DownloadChangeAction.ACTION_ALL_INIT) {
                IDownloadingFolder downloadingFolder = changeAction.getDownloadingFolder();
                List<IVideoFolder> videoFolderList = changeAction.getVideoFolder();
                // Content is shown when either side has entries. For example, a downloading folder
                // with 0 children plus 2 finished folders still shows content; no-data appears
                // only when both are null or empty.
                if ((downloadingFolder != null && downloadingFolder.getChildCount() != 0) || (videoFolderList != null && videoFolderList.size() != 0)) {
                    mView.showContentList(downloadingFolder, videoFolderList);
                } else {
                    mView.showNoData();
                }
            } else if (changeAction.getCurrentAction() == DownloadChangeAction.ACTION_FOLDER_ADD) {
                mView.addFolder(changeAction.getVideoFolder());
            }
        }, throwable -> {
            Logger.e(throwable.getMessage());
            mView.showErrorData();
        });
        addSubscribe(disposable);
    }

    @Override
    public void unSubscribe() {
        super.unSubscribe();
        mModel.clearVideoInfo();
    }
}
