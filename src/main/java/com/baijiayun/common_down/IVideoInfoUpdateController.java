/*
 * Declares hooks that rebuild download task data: switching to a new download folder, adding one
 * task, and rebuilding all, downloading-only or finished-only lists.
 */
package com.baijiayun.common_down;

import com.baijiayun.download.DownloadTask;

public interface IVideoInfoUpdateController {
    /**
     * 文件存发生改变的时使用
     * 更换成新的下载文件夹
     */
    void videoInfoUpdate();

    /**
     * 阻塞整个任务列表
     */
    void initAllVideoInfo();

    /**
     * 增加一条新的下载任务
     */
    void addNewTask(DownloadTask downloadTask);

    /**
     * 重启并且更新所有下载任务数据
     */
    void makeAllVideoInfo();

    /**
     * 重启并且更新所有下载中任务
     */
    void makeDownloadingInfo();

    /**
     * 重启并且更新所有已下载任务
     */
    void makeVideoListInfo();


}
