/*
 * Pairs two lists for one learning page: live sessions as LiveItemBean and courses as
 * MyLearnItemBean. Both are null until set, and each getter returns the stored reference without
 * copying it.
 */
package com.baijiayun.youxuezhibo.module_main.bean;

import java.util.List;

public class MyLearnPageBean {

    private List<LiveItemBean> liveCourse;
    private List<MyLearnItemBean> myLearnList;


    public void setLiveCourse(List<LiveItemBean> liveCourse) {
        this.liveCourse = liveCourse;
    }

    public List<LiveItemBean> getLiveCourse() {
        return liveCourse;
    }

    public void setMyLearnList(List<MyLearnItemBean> myLearnList) {
        this.myLearnList = myLearnList;
    }

    public List<MyLearnItemBean> getMyLearnList() {
        return myLearnList;
    }
}
