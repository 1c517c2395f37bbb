/*
 * Carries one response's two lists: the lessons for one day, and the dates in the month that have
 * lessons.
 */
package com.baijiayun.youxuezhibo.module_main.bean;

import java.util.List;

/**
 * 某天的直播课(list)和当月有课的日期(timeList, "yyyy-MM-dd")
 */
public class LiveCourseBean {
    private List<LiveItemBean> list;
    /**
     * The dates are kept as strings, so any comparison has to format the date the same way, as
     * yyyy-MM-dd.
     */
    private List<String> timeList;

    public List<LiveItemBean> getList() {
        return list;
    }

    public List<String> getTimeList() {
        return timeList;
    }
}
