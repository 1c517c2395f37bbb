package com.baijiayun.youxuezhibo.module_course.event;

/**
 * 更新课程表 缓存视频量
 */

public class DownloadNumChange {
}
