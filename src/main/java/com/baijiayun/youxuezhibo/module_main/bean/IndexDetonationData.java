/*
 * Carries one course summary (id, title, cover, type, sales count and comment grade) as a
 * Parcelable so it can travel in an Intent or Bundle. The Parcel constructor and writeToParcel
 * mirror each other field for field, and Android uses CREATOR to rebuild instances and arrays from
 * a parcel. Sales count and comment grade are kept as strings and are never parsed here.
 */
package com.baijiayun.youxuezhibo.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class IndexDetonationData implements Parcelable {
    private int id;
    private String title;
    private String course_cover;
    private int course_type;
    private String sales_num;
    private String comment_grade;

    public IndexDetonationData() {
    }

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

    public String getSales_num() {
        return sales_num;
    }

    public void setSales_num(String sales_num) {
        this.sales_num = sales_num;
    }

    public String getComment_grade() {
        return comment_grade;
    }

    public void setComment_grade(String comment_grade) {
        this.comment_grade = comment_grade;
    }

    /**
     * Reads in the exact order writeToParcel writes: an int, two strings, an int, then two
     * strings. A null string written on one side comes back null here.
     */
    protected IndexDetonationData(Parcel in) {
        id = in.readInt();
        title = in.readString();
        course_cover = in.readString();
        course_type = in.readInt();
        sales_num = in.readString();
        comment_grade = in.readString();
    }

    /**
     * Android calls createFromParcel when it unmarshals a single object and newArray when it needs
     * a typed array to fill.
     */
    public static final Creator<IndexDetonationData> CREATOR = new Creator<IndexDetonationData>() {
        @Override
        public IndexDetonationData createFromParcel(Parcel in) {
            return new IndexDetonationData(in);
        }

        @Override
        public IndexDetonationData[] newArray(int size) {
            return new IndexDetonationData[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns zero because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(course_cover);
        dest.writeInt(course_type);
        dest.writeString(sales_num);
        dest.writeString(comment_grade);
    }
}
