/*
 * Maps the grade list response, where the data field holds one DataBean per grade tab.
 */
package com.baijiayun.youxuezhibo.module_course.fragment.bean;

import com.baijiayun.basic.bean.Result;

import java.util.List;

/**
 * 年级列表(api/app/attribute/grade)，每个年级一个 tab
 */
public class CourseTabBean extends Result<List<CourseTabBean.DataBean>> {

    public static class DataBean {
        private int id;
        /**
         * The label shown on the grade's tab.
         */
        private String detail_name;

        public int getId() {
            return id;
        }

        public String getDetail_name() {
            return detail_name;
        }
    }
}
