/*
 * Describes one course of a teacher as the course list returns it. It exposes the fields through
 * CommonItemLayout.WrapBean so that a shared item layout can show it, and it implements Parcelable
 * so that it can be passed between Android components. The parcel constructor and writeToParcel
 * must keep the same field order.
 */
package com.baijiayun.youxuezhibo.module_teacher.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import www.baijiayun.module_common.view.CommonItemLayout;

public class TeacherCourseBean implements Parcelable, CommonItemLayout.WrapBean {

    private String start_play;
    private String title;
    private int course_type;
    private int price;
    private int is_has_coupon;
    private String end_play;
    private String sales_num;
    private String address;
    private String id;
    private int periods_num;
    private String teacher_name;
    private List<TeacherInfoBean> teachers;

    /**
     * Reads the same periods_num field as getClassNum, so both getters always agree.
     */
    public int getClazz_num() {
        return periods_num;
    }

    public void setClazz_num(int clazz_num) {
        this.periods_num = clazz_num;
    }


    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getAddress() {
        return address;
    }

    @Override
    public String getSales_num() {
        return sales_num;
    }

    @Override
    public int getClassNum() {
        return periods_num;
    }

    @Override
    public int getPrice() {
        return price;
    }

    @Override
    public int getCourse_type() {
        return course_type;
    }

    /**
     * The start time is stored as a string and parsed on each call, so a null or non-numeric value
     * throws NumberFormatException here and not when the bean is built.
     */
    @Override
    public long getStart_play() {
        return Long.parseLong(start_play);
    }

    /**
     * This parses end_play in the same way as getStart_play and fails the same way on null or
     * non-numeric text.
     */
    @Override
    public long getEnd_play() {
        return Long.parseLong(end_play);
    }

    @Override
    public int getIs_has_coupon() {
        return is_has_coupon;
    }

    @Override
    public List<TeacherInfoBean> getTeachers() {
        return teachers;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Reads the fields in exactly the order that writeToParcel writes them. Any field added,
     * removed or reordered must change both methods, or every later field will be read from the
     * wrong slot.
     */
    protected TeacherCourseBean(Parcel in) {
        start_play = in.readString();
        title = in.readString();
        course_type = in.readInt();
        price = in.readInt();
        is_has_coupon = in.readInt();
        end_play = in.readString();
        sales_num = in.readString();
        address = in.readString();
        id = in.readString();
        periods_num = in.readInt();
        teacher_name = in.readString();
        // Uses the TeacherInfoBean class loader so that the list elements can be rebuilt after the
        // parcel crosses process boundaries.
        teachers = in.readArrayList(TeacherInfoBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(start_play);
        dest.writeString(title);
        dest.writeInt(course_type);
        dest.writeInt(price);
        dest.writeInt(is_has_coupon);
        dest.writeString(end_play);
        dest.writeString(sales_num);
        dest.writeString(address);
        dest.writeString(id);
        dest.writeInt(periods_num);
        dest.writeString(teacher_name);
        // writeList must stay paired with readArrayList in the constructor.
        dest.writeList(teachers);
    }

    /**
     * Android uses this creator to rebuild beans from a parcel. It must be public, static and
     * named CREATOR.
     */
    public static final Parcelable.Creator<TeacherCourseBean> CREATOR = new Parcelable.Creator<TeacherCourseBean>() {
        @Override
        public TeacherCourseBean createFromParcel(Parcel in) {
            return new TeacherCourseBean(in);
        }

        @Override
        public TeacherCourseBean[] newArray(int size) {
            return new TeacherCourseBean[size];
        }
    };
}
