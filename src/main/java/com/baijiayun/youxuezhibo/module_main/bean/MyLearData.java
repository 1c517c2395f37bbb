/*
 * Stores one learning entry (id, title, cover, teacher name and a chapter count) with every field
 * as a string, and parcels them as five strings in a fixed order. MyLearBean parcels lists of
 * these through CREATOR, so any change to the field order here affects every list it carries.
 */
package com.baijiayun.youxuezhibo.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MyLearData implements Parcelable {
    private String id;
    private String title;
    private String course_cover;
    private String teacher_name;
    /**
     * Kept as a string here, whereas MyLearnItemBean holds a field of the same name as an int.
     * Nothing converts values between the two.
     */
    private String for_chapter_count;

    public String getId() {
        return id;
    }

    public void setId(String id) {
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

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getFor_chapter_count() {
        return for_chapter_count;
    }

    public void setFor_chapter_count(String for_chapter_count) {
        this.for_chapter_count = for_chapter_count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.course_cover);
        dest.writeString(this.teacher_name);
        dest.writeString(this.for_chapter_count);
    }

    public MyLearData() {
    }

    /**
     * Reads id, title, cover, teacher name and chapter count in that order, matching
     * writeToParcel. Because all five fields are strings, a mismatch in order swaps their values
     * without raising any error.
     */
    protected MyLearData(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.course_cover = in.readString();
        this.teacher_name = in.readString();
        this.for_chapter_count = in.readString();
    }

    public static final Parcelable.Creator<MyLearData> CREATOR = new Parcelable.Creator<MyLearData>() {
        @Override
        public MyLearData createFromParcel(Parcel source) {
            return new MyLearData(source);
        }

        @Override
        public MyLearData[] newArray(int size) {
            return new MyLearData[size];
        }
    };
}
