/*
 * Drives one course's downloaded-video list. listenVideoInfo subscribes to the per-course stream
 * and turns init and add actions into a full list or an appended list for the view. Deletion goes
 * straight to the video download manager, either for a single item or for a batch.
 */
package com.baijiayun.youxuezhibo.module_down.mvp.presenter;

import com.baijiayun.common_down.DownloadManager;
import com.baijiayun.common_down.bean.DownloadChangeAction;
import com.baijiayun.common_down.bean.IVideoItem;
import com.baijiayun.youxuezhibo.module_down.mvp.contract.VideoListContract;
import com.baijiayun.youxuezhibo.module_down.mvp.model.VideoDownloadModel;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class VideoListPresenter extends VideoListContract.VideoListPresenter {

    public VideoListPresenter(VideoListContract.IVideoListView view) {
        mView = view;
        mModel = new VideoDownloadModel();
    }
    @SuppressWarnings("CheckResult")
    @Override
    public void listenVideoInfo(String courseId) {
        // Action 6 shows the children of the first folder only; one without a folder (nothing
        // downloaded for the course) is ignored. Action 7 appends newly finished videos.
        Disposable disposable = mModel.listenVideoInfo(courseId).subscribe(downloadChangeAction -> {
            // The folder list is checked for both null and empty before get(0), so an init action
            // without folders cannot throw here.
            if (downloadChangeAction.getCurrentAction() == DownloadChangeAction.ACTION_VIDEO_INIT && downloadChangeAction.getVideoFolder() != null
                    && !downloadChangeAction.getVideoFolder().isEmpty()) {
                mView.showContentList(downloadChangeAction.getVideoFolder().get(0).getChild());
            } else if (downloadChangeAction.getCurrentAction() == DownloadChangeAction.ACTION_VIDEO_ADD) {
                mView.addVideo(downloadChangeAction.getFinishedVideo());
            }
        }, Throwable::printStackTrace);
        addSubscribe(disposable);
    }

    @Override
    public void deleteInvalidVideo(IVideoItem videoItem) {
        DownloadManager.getVideoDownloadManager().deleteVideo(videoItem);
    }

    @Override
    public void deleteVideos(List<IVideoItem> selectedVideo) {
        // The view hears of success only when the manager returns true; on false nothing is
        // reported. The single-item delete above never notifies the view.
        if (DownloadManager.getVideoDownloadManager().deleteVideos(selectedVideo)) {
            mView.deleteSuccess();
        }
    }
}
