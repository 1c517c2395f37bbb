/*
 * Holds one entry of the learner's course list: course identity and type, price and sales base,
 * cover and subtitle, play dates and times, chapter progress, homework flag, creation time, period
 * count, study rate and the course's teachers. Unlike most beans in this package it does not
 * implement Parcelable, so it has no marshalling order to keep in step. Teachers are held as a
 * list of the nested TeachersBean, which implements ITheacherInfo, so code written against that
 * interface can read each teacher's id, name and avatar.
 */
package com.baijiayun.youxuezhibo.module_main.bean;

import java.util.List;

import www.baijiayun.module_common.bean.ITheacherInfo;

public class MyLearnItemBean {

    private int shop_id;
    private String title;
    private String subtitle;
    private int course_type;
    private int sales_base;
    /**
     * Price is an int here, while IndexCourseBean and IndexFaceCourseBean keep price as a string.
     */
    private int price;
    private String course_cover;
    /**
     * Two pairs of ints are kept side by side: start_play_date/end_play_date and
     * start_play/end_play. Nothing here derives one pair from the other.
     */
    private int start_play_date;
    private int end_play_date;
    private String teacher_name;
    private int chapter_count;
    private int for_chapter_count;
    /**
     * Chapter progress is held in three forms: chapter_count and for_chapter_count as ints,
     * chapter_rate as a float, and study_rate below as a string. None is computed from the others,
     * so each must be set on its own.
     */
    private float chapter_rate;
    private int id;
    private int is_homework;
    private String created_at;
    /**
     * The explicit 0 matches Java's default for int fields, so an entry whose period count is
     * never set reads as 0.
     */
    private int periods_num = 0;
    private int start_play;
    private int end_play;
    private String study_rate;
    /**
     * Null until setTeachers is called. getTeachers returns the stored reference, so changes made
     * to that list show up in this bean.
     */
    private List<TeachersBean> teachers;

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getCourse_type() {
        return course_type;
    }

    public void setCourse_type(int course_type) {
        this.course_type = course_type;
    }

    public int getSales_base() {
        return sales_base;
    }

    public void setSales_base(int sales_base) {
        this.sales_base = sales_base;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getCourse_cover() {
        return course_cover;
    }

    public void setCourse_cover(String course_cover) {
        this.course_cover = course_cover;
    }

    public int getStart_play_date() {
        return start_play_date;
    }

    public void setStart_play_date(int start_play_date) {
        this.start_play_date = start_play_date;
    }

    public int getEnd_play_date() {
        return end_play_date;
    }

    public void setEnd_play_date(int end_play_date) {
        this.end_play_date = end_play_date;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public int getChapter_count() {
        return chapter_count;
    }

    public void setChapter_count(int chapter_count) {
        this.chapter_count = chapter_count;
    }

    public int getFor_chapter_count() {
        return for_chapter_count;
    }

    public void setFor_chapter_count(int for_chapter_count) {
        this.for_chapter_count = for_chapter_count;
    }


    public float getChapter_rate() {
        return chapter_rate;
    }

    public void setChapter_rate(float chapter_rate) {
        this.chapter_rate = chapter_rate;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIs_homework() {
        return is_homework;
    }

    public void setIs_homework(int is_homework) {
        this.is_homework = is_homework;
    }


    public int getPeriods_num() {
        return periods_num;
    }

    public void setPeriods_num(int periods_num) {
        this.periods_num = periods_num;
    }

    public int getStart_play() {
        return start_play;
    }

    public void setStart_play(int start_play) {
        this.start_play = start_play;
    }

    public int getEnd_play() {
        return end_play;
    }

    public void setEnd_play(int end_play) {
        this.end_play = end_play;
    }

    public String getStudy_rate() {
        return study_rate;
    }

    public void setStudy_rate(String study_rate) {
        this.study_rate = study_rate;
    }



    public List<TeachersBean> getTeachers() {
        return teachers;
    }

    public void setTeachers(List<TeachersBean> teachers) {
        this.teachers = teachers;
    }

    public static class TeachersBean implements ITheacherInfo {

        private String teacher_id;
        private String teacher_name;
        private String avatar;
        private String teacher_info;
        /**
         * An integer code whose values are not interpreted anywhere in this class.
         */
        private int type;

        @Override
        public String getTeacher_id() {
            return teacher_id;
        }

        public void setTeacher_id(String teacher_id) {
            this.teacher_id = teacher_id;
        }

        @Override
        public String getTeacher_name() {
            return teacher_name;
        }

        public void setTeacher_name(String teacher_name) {
            this.teacher_name = teacher_name;
        }

        @Override
        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getTeacher_info() {
            return teacher_info;
        }

        public void setTeacher_info(String teacher_info) {
            this.teacher_info = teacher_info;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }


}
