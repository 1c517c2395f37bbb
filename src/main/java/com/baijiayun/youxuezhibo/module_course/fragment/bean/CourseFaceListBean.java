/*
 * Maps one page of the face-to-face course list. It extends Result, so the standard response
 * wrapper's data field holds a list of DataBean, one per course. The teacher entries reuse
 * CourseInfoBean.TeachersBean instead of defining their own type.
 */
package com.baijiayun.youxuezhibo.module_course.fragment.bean;

import com.baijiayun.basic.bean.Result;

import java.util.List;

/**
 * 面授课列表(api/app/home/course)，data 为当前页的课程
 */
public class CourseFaceListBean extends Result<List<CourseFaceListBean.DataBean>> {

    /**
     * One course row: title, address, sales and session counts, price, course type, start and end
     * times, and a coupon flag.
     */
    public static class DataBean {
        private int id;
        private String title;
        private String address;
        private int sales_num;
        private int periods_num;
        /**
         * The price is kept as an int, exactly as the response gives it. No conversion is done
         * here.
         */
        private int price;
        private int course_type;
        /**
         * The start and end times are longs, taken as the server sends them.
         */
        private long start_play;
        private long end_play;
        /**
         * An int flag showing whether the course has a coupon.
         */
        private int is_has_coupon;
        private List<CourseInfoBean.TeachersBean> teachers;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getAddress() {
            return address;
        }

        public int getSales_num() {
            return sales_num;
        }

        public int getPeriods_num() {
            return periods_num;
        }

        public int getPrice() {
            return price;
        }

        public int getCourse_type() {
            return course_type;
        }

        public long getStart_play() {
            return start_play;
        }

        public long getEnd_play() {
            return end_play;
        }

        public int getIs_has_coupon() {
            return is_has_coupon;
        }

        public List<CourseInfoBean.TeachersBean> getTeachers() {
            return teachers;
        }
    }
}
