/*
 * Groups the teacher category list and the area list that a teacher filter panel needs into one
 * object, which is handed to the list view when the filter data arrives.
 */
package com.baijiayun.youxuezhibo.module_teacher.bean;

import java.util.List;

public class TeacherFilterBean {

    private List<TeacherClassifyBean> classifyList;
    private List<AreaBean> filterList;

    public void setClassifyList(List<TeacherClassifyBean> classifyList) {
        this.classifyList = classifyList;
    }

    public List<TeacherClassifyBean> getClassifyList() {
        return classifyList;
    }

    public void setFilterList(List<AreaBean> filterList) {
        this.filterList = filterList;
    }

    public List<AreaBean> getFilterList() {
        return filterList;
    }
}
