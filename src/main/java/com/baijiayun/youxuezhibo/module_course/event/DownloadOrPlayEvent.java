/*
 * Event object that carries a chapter item, its id and a download-or-play flag. Each setter
 * returns the same instance, so callers can build one in a single chained expression.
 */
package com.baijiayun.youxuezhibo.module_course.event;

import com.baijiayun.youxuezhibo.module_course.fragment.bean.CourseChapterItemInfo;

/**
 * 点击下载事件 和 点击播放事件
 */

public class DownloadOrPlayEvent {

    private int id;

    /**
     * The chapter fragment sets this to true for download requests and false for playback.
     */
    private boolean isDown;

    private CourseChapterItemInfo itemInfo;

    public int getId() {
        return id;
    }

    public DownloadOrPlayEvent setId(int id) {
        this.id = id;
        return this;
    }

    public boolean isDown() {
        return isDown;
    }

    public DownloadOrPlayEvent setDown(boolean down) {
        isDown = down;
        return this;
    }

    public CourseChapterItemInfo getItemInfo() {
        return itemInfo;
    }

    public DownloadOrPlayEvent setItemInfo(CourseChapterItemInfo itemInfo) {
        this.itemInfo = itemInfo;
        return this;
    }
}
