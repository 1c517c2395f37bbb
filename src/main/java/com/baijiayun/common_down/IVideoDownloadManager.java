/*
 * Declares the download operations the app calls: starting video or playback downloads from a
 * PlayDownConfig, deleting, pausing and restarting items, and clearing data. Query methods return
 * RxJava Subjects that emit DownloadChangeAction objects, whose action code tells subscribers
 * which list changed.
 */
package com.baijiayun.common_down;

import com.baijiayun.common_down.bean.DownloadChangeAction;
import com.baijiayun.common_down.bean.IDownloadingItem;
import com.baijiayun.common_down.bean.IVideoItem;
import com.baijiayun.common_down.bean.PlayDownConfig;

import io.reactivex.subjects.Subject;

import java.util.List;

/**
 * DownloadManager.getVideoDownloadManager returns one shared implementation of this interface.
 */
public interface IVideoDownloadManager {
    /**
     * 获取单个视频下载任务
     */
    Subject<DownloadChangeAction> getVideoInfo(String uid, String courseId);

    /**
     * 初始化下载管理
     */
    Subject<DownloadChangeAction> initAllVideoInfoSubject(String userId);

    /**
     * 获取用户所有的下载任务
     */
    int getAllDownloadVideos(String courseId);

    /**
     * 获取等待下载任务列表
     */
    Subject<DownloadChangeAction> getDownloadingVideoInfo(String userId);

    /**
     * 下载视频
     */
    void downloadVideo(PlayDownConfig videoConfig);

    /**
     * 下载回放视频
     */
    void downloadPlayBack(PlayDownConfig playConfig);

    /**
     * 删除视频
     */
    boolean deleteVideo(IVideoItem videoItem);

    /**
     * 批量删除视频
     */
    boolean deleteVideos(List<IVideoItem> videoItems);

    /**
     * 暂停下载任务
     */
    void pauseDownload(IDownloadingItem downloadingItem);

    /**
     * 重新开始下载
     */
    void restartDownload(IDownloadingItem downloadingItem);


    /**
     * 清空下载数据
     */
    void clearVideoInfo();


}
