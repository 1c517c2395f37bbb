/*
 * Event object sent through the download manager's Subjects: an action code plus whichever payload
 * that action fills, either the downloading folder, the finished folders or the finished items.
 * Payload fields that an action does not set stay null.
 */
package com.baijiayun.common_down.bean;

import java.util.List;

public class DownloadChangeAction {


    /**
     * Initialization of all download data at once.
     */
    public static final int ACTION_ALL_INIT = 1;
    /**
     * 下载中数据初始化
     */
    public static final int ACTION_DOWNLOADING_INIT = 4;
    /**
     * 已下载文件添加文件夹操作
     */
    public static final int ACTION_FOLDER_ADD = 5;
    /**
     * 已下载数据初始化
     */
    public static final int ACTION_VIDEO_INIT = 6;
    /**
     * 下载任务添加操作
     */
    public static final int ACTION_VIDEO_ADD = 7;
    /**
     * 下载任务删除操作
     */
    public static final int ACTION_VIDEO_DELETE = 8;
    /**
     * 被修改的文件夹
     */
    private IDownloadingFolder videoDownloadingFolder;
    /**
     * Finished videos grouped by course folder.
     */
    private List<IVideoFolder> videoFolders;
    /**
     * Finished videos as a flat list.
     */
    private List<IVideoItem> videoItems;

    /**
     * One of the ACTION_ constants; it can be changed after construction through setAction.
     */
    private int action;

    public DownloadChangeAction(int action) {
        this.action = action;
    }

    public IDownloadingFolder getDownloadingFolder(){
        return videoDownloadingFolder;
    }

    public List<IVideoFolder> getVideoFolder() {
        return videoFolders;
    }

    public List<IVideoItem> getFinishedVideo() {
        return videoItems;
    }

    public int getCurrentAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setVideoDownloadingFolder(IDownloadingFolder downloadingFolder){
        this.videoDownloadingFolder = downloadingFolder;
    }

    public void setVideoFolders(List<IVideoFolder> videoFolders) {
        this.videoFolders = videoFolders;
    }

    public void setVideoItems(List<IVideoItem> videoItem) {
        this.videoItems = videoItem;
    }
}
