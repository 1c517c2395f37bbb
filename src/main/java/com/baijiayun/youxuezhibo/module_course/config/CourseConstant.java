/*
 * Integer codes for a session's play state, numbered 1 through 4.
 */
package com.baijiayun.youxuezhibo.module_course.config;

public class CourseConstant {
    public static final int PLAY_TYPE_NOT_START = 1;//未开始
    public static final int PLAY_TYPE_PROCESSING = 2;//直播中
    public static final int PLAY_TYPE_STOP = 3;//已结束
    public static final int PLAY_TYPE_REPLAY = 4;//回放
}
