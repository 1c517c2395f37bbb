/*
 * Carries one favourite entry as plain fields with getters and setters, and implements
 * CommonItemLayout.WrapBean so the same object can be drawn by CommonItemLayout; the overridden
 * getters form that contract. FavoritesCommonAdapter passes it whole to that layout for courses
 * and reads only title, price and course_cover for book and library rows. Teachers are held as
 * nested TeacherBean objects that implement ITheacherInfo. Most fields are declared after the
 * accessors, which Java allows in any order.
 */
package com.baijiayun.youxuezhibo.module_favorites.bean;

import java.util.List;

import www.baijiayun.module_common.bean.ITheacherInfo;
import www.baijiayun.module_common.view.CommonItemLayout;


public class CourseInfoBean implements CommonItemLayout.WrapBean {



    private int id;
    private int type;
    private int course_basis_id;
    private String title;
    private String subtitle;
    /**
     * FavoritesCommonAdapter formats this value with PriceUtil.getCommonPrice before showing it on
     * book and library rows.
     */
    private int price;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCourse_basis_id() {
        return course_basis_id;
    }

    public void setCourse_basis_id(int course_basis_id) {
        this.course_basis_id = course_basis_id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getAddress() {
        // No setter exists for address, so it stays null unless assigned by means other than this
        // class's methods.
        return address;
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

    public String getCourse_cover() {
        return course_cover;
    }

    public void setCourse_cover(String course_cover) {
        this.course_cover = course_cover;
    }

    @Override
    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    @Override
    public int getCourse_type() {
        return course_type;
    }

    public void setCourse_type(int course_type) {
        this.course_type = course_type;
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

    public int getIs_buy() {
        return is_buy;
    }

    public void setIs_buy(int is_buy) {
        this.is_buy = is_buy;
    }

    public int getPeriods_num() {
        return periods_num;
    }

    public void setPeriods_num(int periods_num) {
        this.periods_num = periods_num;
    }

    @Override
    public long getStart_play() {
        return start_play;
    }

    @Override
    public long getEnd_play() {
        return end_play;
    }

    @Override
    public String getSales_num() {
        // String concatenation turns the int into text, so the result is never null: 0 gives "0"
        // and 125 gives "125".
        return sales_num + "";
    }

    @Override
    public int getClassNum() {
        // The class count CommonItemLayout reads is periods_num, so setPeriods_num changes both
        // this getter and getPeriods_num.
        return periods_num;
    }

    /**
     * Feeds getSales_num; sale_nums below is a separate field with its own accessors and does not
     * affect that getter.
     */
    public void setSales_num(int sales_num) {
        this.sales_num = sales_num;
    }

    public int getSale_nums() {
        return sale_nums;
    }

    public void setSale_nums(int sale_nums) {
        this.sale_nums = sale_nums;
    }

    public int getIs_has_spell() {
        return is_has_spell;
    }

    public void setIs_has_spell(int is_has_spell) {
        this.is_has_spell = is_has_spell;
    }

    @Override
    public int getIs_has_coupon() {
        return is_has_coupon;
    }

    @Override
    public List<? extends ITheacherInfo> getTeachers() {
        // Returns the stored list itself, which is null unless assigned outside this class's
        // methods, since teachers has no setter; the wildcard lets List<TeacherBean> satisfy the
        // interface without a copy.
        return teachers;
    }

    public void setIs_has_coupon(int is_has_coupon) {
        this.is_has_coupon = is_has_coupon;
    }

    private String course_cover;
    private int course_type;
    /**
     * Kept apart from start_play and end_play below: these int fields have plain accessors, while
     * the interface getters read the long ones.
     */
    private int start_play_date;
    private int end_play_date;
    private int chapter_count;
    private int for_chapter_count;
    private int is_buy;
    private int periods_num;
    private String address;
    private long start_play;
    private long end_play;
    private int sales_num;
    private int sale_nums;
    private int is_has_spell;
    private int is_has_coupon;
    private List<TeacherBean> teachers;

    /**
     * Static, so instances need no enclosing CourseInfoBean.
     */
    public static class TeacherBean implements ITheacherInfo{

        /**
         * Fields have package access, so code in this package may set them directly as well as
         * through the setters.
         */
        String teacher_id;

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

        String teacher_name;
        String avatar;
        String teacher_info;
    }
}
