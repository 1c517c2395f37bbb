/*
 * Describes one downloaded or downloading video for display and lookup: room, video and type ids,
 * local path, course and lesson names and ids, cover, size, duration and sign, plus the
 * DownloadTask behind it. getVideoType returns TYPE_VIDEO or TYPE_PLAY_BACK.
 */
package com.baijiayun.common_down.bean;

import com.baijiayun.common_down.viewbind.Bindable;
import com.baijiayun.common_down.viewbind.IVideoItemView;
import com.baijiayun.download.DownloadTask;

public interface IVideoItem extends  Bindable<IVideoItemView>{

    /**
     * 视频类型：视频
     */
    int TYPE_VIDEO = 2;
    /**
     * 视频类型：回放视频
     */
    int TYPE_PLAY_BACK = 3;

    /**
     * 直播房间ID
     */
    long getRoomId();

    /**
     * 视频ID
     */
    int getVideoId();

    /**
     * 视频类型
     */
    int getVideoType();


    /**
     * 视频路径
     */
    String getVideoPath();

    /**
     * 课程名称
     */
    String getFolderName();

    /**
     * 小节ID
     */
    String getItemId();

    /**
     * 小节名
     */
    String getItemName();

    /**
     * 封面
     */
    String getItemCover();

    /**
     * 课程ID
     */
    String getCourseId();

    /**
     * 文件大小
     */
    long getVideoSize();

    String getVideoDuration();

    String getSign();

    DownloadTask getDownloadTask();

}
