/*
 * Groups the option lists a course filter screen works from: classify entries, sort items and
 * several groups of filter items. Each list is stored and returned as the same reference the
 * caller set, with no checks.
 */
package com.baijiayun.youxuezhibo.module_main.bean;

import java.util.List;

import www.baijiayun.module_common.bean.CourseFilterItem;

/**
 * 作用:课程筛选界面数据源
 */
public class CourseFilterSource {

    private List<CourseClassifyData> classify;
    private List<CourseFilterItem> sort;
    /**
     * The outer list is indexed by group, and each inner list holds that group's items.
     */
    private List<List<CourseFilterItem>> filter;

    public List<CourseClassifyData> getClassify() {
        return classify;
    }

    public void setClassify(List<CourseClassifyData> classify) {
        this.classify = classify;
    }

    public List<CourseFilterItem> getSort() {
        return sort;
    }

    public void setSort(List<CourseFilterItem> sort) {
        this.sort = sort;
    }

    public List<List<CourseFilterItem>> getFilter() {
        return filter;
    }

    public void setFilter(List<List<CourseFilterItem>> filter) {
        this.filter = filter;
    }
}
