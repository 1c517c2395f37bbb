/*
 * Holds three separate filter-option lists for courses: sort order, course type and free/paid.
 * Each option pairs a display name with an integer code that stands for that choice.
 */
package com.baijiayun.youxuezhibo.module_main.bean;

import java.util.List;

/**
 * 课程筛选项(api/app/courseBasisOpts): 排序、课程类型、是否免费
 */
public class CourseOptBean {
    /**
     * Any of the three lists is null if its key is missing from the response, so check each one
     * before iterating.
     */
    private List<OrderByListBean> orderByList;
    private List<CourseTypeListBean> courseTypeList;
    private List<FreeTypeListBean> freeTypeList;

    public List<OrderByListBean> getOrderByList() {
        return orderByList;
    }

    public List<CourseTypeListBean> getCourseTypeList() {
        return courseTypeList;
    }

    public List<FreeTypeListBean> getFreeTypeList() {
        return freeTypeList;
    }

    /**
     * A sort choice. name is the label and order_by is the code for that order.
     */
    public static class OrderByListBean {
        private String name;
        private int order_by;

        public String getName() {
            return name;
        }

        public int getOrder_by() {
            return order_by;
        }
    }

    /**
     * A course-type choice. course_type is its integer code, and name is what is shown.
     */
    public static class CourseTypeListBean {
        private String name;
        private int course_type;

        public String getName() {
            return name;
        }

        public int getCourse_type() {
            return course_type;
        }
    }

    /**
     * A free/paid choice. free_type is the code and name is the label.
     */
    public static class FreeTypeListBean {
        private String name;
        private int free_type;

        public String getName() {
            return name;
        }

        public int getFree_type() {
            return free_type;
        }
    }
}
