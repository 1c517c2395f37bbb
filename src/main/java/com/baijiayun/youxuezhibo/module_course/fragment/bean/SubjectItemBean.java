/*
 * Holds one course summary (id, title, price, cover, type, teacher name, sales count, is_has_spell
 * with spell_price, and is_has_coupon) with plain accessors and one boolean helper. Unlike the
 * other beans in this package it does not implement Parcelable, so it cannot be written into a
 * Parcel as a Parcelable.
 */
package com.baijiayun.youxuezhibo.module_course.fragment.bean;

public class SubjectItemBean {
    private int id;
    private String title;
    private int price;
    private String course_cover;
    private int course_type;
    private String teacher_name;
    private int sales_num;
    /**
     * Flags are ints: isHasSpell interprets is_has_spell, while is_has_coupon is only ever
     * returned as the raw int.
     */
    private int is_has_spell;
    private int spell_price;
    private int is_has_coupon;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public int getCourse_type() {
        return course_type;
    }

    public void setCourse_type(int course_type) {
        this.course_type = course_type;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public int getSales_num() {
        return sales_num;
    }

    public void setSales_num(int sales_num) {
        this.sales_num = sales_num;
    }

    public int getIs_has_spell() {
        return is_has_spell;
    }

    public void setIs_has_spell(int is_has_spell) {
        this.is_has_spell = is_has_spell;
    }

    public int getSpell_price() {
        return spell_price;
    }

    public void setSpell_price(int spell_price) {
        this.spell_price = spell_price;
    }

    public int getIs_has_coupon() {
        return is_has_coupon;
    }

    public void setIs_has_coupon(int is_has_coupon) {
        this.is_has_coupon = is_has_coupon;
    }

    /**
     * True only when is_has_spell is exactly 1; any other value, including 2 or -1, reads as
     * false.
     */
    public boolean isHasSpell() {
        return is_has_spell == 1;
    }

}
