/*
 * Declares the contract for the in-progress downloads screen, reusing the download model from
 * VideoDownloadContract. The view is initialised with one downloading folder. The presenter
 * listens for changes and toggles an item's download state.
 */
package com.baijiayun.youxuezhibo.module_down.mvp.contract;

import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.MultiStateView;
import com.baijiayun.common_down.bean.IDownloadingFolder;
import com.baijiayun.common_down.bean.IDownloadingItem;

public interface VideoDownloadingContract {

    interface IVideoDownloadingView extends MultiStateView {
        void initDownloading(IDownloadingFolder downloadingFolder);
    }

    abstract class VideoDownloadingPresenter extends BasePresenter<IVideoDownloadingView, VideoDownloadContract.IVideoDownloadModel> {
        public abstract void listenVideoInfo();

        public abstract void changeDownloadingStatus(IDownloadingItem downloadingItem);
    }
}
