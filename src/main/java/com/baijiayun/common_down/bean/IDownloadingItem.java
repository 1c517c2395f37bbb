/*
 * One unfinished download: a video item with byte sizes, raw and formatted speed, percent progress
 * and a status code. The four STATUS_ values are the codes VideoItem maps task states to.
 */
package com.baijiayun.common_down.bean;

public interface IDownloadingItem extends IVideoItem{
    /**
     * 状态：等待
     */
    int STATUS_WAITING = 0;
    /**
     * 状态：下载中
     */
    int STATUS_DOWNLOADING = 1;
    /**
     * 状态：暂停中
     */
    int STATUS_PAUSED = 2;
    /**
     * 状态：其他
     */
    int STATUS_OTHER = 3;

    /**
     * 获取下载速度
     */
    long getRowDownloadSpeed();

    /**
     * 获取下载进度
     */
    int getDownloadRate();

    /**
     * 获取下载目标内容大小
     */
    long getTotalSize();

    /**
     * 获取已下载内容大小
     */
    long getCurrentSize();

    /**
     * 获取下载速度
     */
    String getDownloadSpeed();

    /**
     * 获取下载状态
     */
    int getDownloadingStatus();
}
