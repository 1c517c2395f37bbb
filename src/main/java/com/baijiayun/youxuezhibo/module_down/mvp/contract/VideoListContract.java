/*
 * Declares the contract for one course's downloaded videos, again reusing the shared download
 * model. The view can show a full list, append videos and confirm a deletion. The presenter
 * listens per course and deletes videos in a batch or singly.
 */
package com.baijiayun.youxuezhibo.module_down.mvp.contract;

import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.MultiStateView;
import com.baijiayun.common_down.bean.IVideoItem;

import java.util.List;

public interface VideoListContract {

    interface IVideoListView extends MultiStateView {
        void showContentList(List<IVideoItem> items);
        void deleteSuccess();
        void addVideo(List<IVideoItem> items);
    }

    abstract class VideoListPresenter extends BasePresenter<IVideoListView, VideoDownloadContract.IVideoDownloadModel> {
        public abstract void listenVideoInfo(String courseId);
        public abstract void deleteVideos(List<IVideoItem> videoItems);
        public abstract void deleteInvalidVideo(IVideoItem videoItem);
    }
}
