/*
 * Model for one row in a list with several row types. viewType selects the layout, and the other
 * fields are text for that row.
 */
package com.baijiayun.youxuezhibo.module_main.bean;

/**
 * 我的学习列表中的一行: viewType 2 为标题行，3 为今日课程行
 */
public class MyLearnBean {
    /**
     * Only the values 2 and 3 are given meanings. Nothing in this class checks the value.
     */
    private int viewType;
    private String tittle;
    private String courseName;
    private String courseType;
    /**
     * courseTime is kept as text and is not parsed or formatted here.
     */
    private String courseTime;
    private String courseDescrition;

    public int getViewType() {
        return viewType;
    }

    public String getTittle() {
        return tittle;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseType() {
        return courseType;
    }

    public String getCourseTime() {
        return courseTime;
    }

    public String getCourseDescrition() {
        return courseDescrition;
    }
}
