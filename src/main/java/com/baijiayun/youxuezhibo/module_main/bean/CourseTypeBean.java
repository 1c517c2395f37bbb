/*
 * JSON response for the course categories: a Result wrapping a list of id and name pairs.
 */
package com.baijiayun.youxuezhibo.module_main.bean;

import com.baijiayun.basic.bean.Result;

import java.util.List;

/**
 * 课程类别(api/app/attribute/coursetype)
 */
public class CourseTypeBean extends Result<List<CourseTypeBean.DataBean>> {

    /**
     * One course type. The id is numeric and name is its display text.
     */
    public static class DataBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
