/*
 * Teacher profile fields from one call, plus a course list and total count that are filled in
 * later through setters.
 */
package com.baijiayun.youxuezhibo.module_teacher.bean;

import java.util.List;

/**
 * 讲师详情(api/app/teacherinfo); 课程列表和课程总数由 TeacherDetailPresenter 从课程接口填入
 */
public class TeacherDetailBean {
    private String name;
    private String avatar;
    private String teacher_info;
    private List<TeacherCourseBean> teacherCourses;
    /**
     * Stays 0 until setTotalCount is called.
     */
    private int totalCount;

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTeacher_info() {
        return teacher_info;
    }

    public List<TeacherCourseBean> getTeacherCourses() {
        return teacherCourses;
    }

    /**
     * Replaces the whole list and does not change totalCount.
     */
    public void setTeacherCourses(List<TeacherCourseBean> teacherCourses) {
        this.teacherCourses = teacherCourses;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
