/*
 * A teacher category that holds a list of its own type, so the tree goes as deep as the JSON nests
 * it. CourseClassifyData, by contrast, stops after one child level.
 */
package com.baijiayun.youxuezhibo.module_teacher.bean;

import java.util.List;

import www.baijiayun.module_common.bean.Classify;

/**
 * 讲师分类(api/app/teacherClassify)，child 为二级分类
 */
public class TeacherClassifyBean implements Classify {
    private int id;
    private String title;
    /**
     * Holds the same type as this class, so each child can have children of its own. The list is
     * null when the key is absent.
     */
    private List<TeacherClassifyBean> child;

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public List<TeacherClassifyBean> getChild() {
        return child;
    }
}
