/*
 * Carries one course from a category's course list between Android components as a Parcelable. The
 * fields are written in a fixed order in writeToParcel and read back in that same order by the
 * protected constructor, which CREATOR calls.
 */
package com.baijiayun.youxuezhibo.module_course.fragment.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分类课程列表中的一门课；start_play_date 为开课时间（秒）
 */
public class CourseItemListData implements Parcelable {
    private String id;
    private String title;
    private String course_cover;
    /**
     * A long, because it holds the start time in seconds.
     */
    private long start_play_date;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCourse_cover() {
        return course_cover;
    }

    public long getStart_play_date() {
        return start_play_date;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is id, title, cover, start time. The Parcel constructor must read in
        // exactly this order, or the values end up in the wrong fields.
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.course_cover);
        dest.writeLong(this.start_play_date);
    }

    /**
     * Used only through CREATOR, to rebuild an instance from a Parcel in the same order
     * writeToParcel used.
     */
    protected CourseItemListData(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.course_cover = in.readString();
        this.start_play_date = in.readLong();
    }

    /**
     * Android requires this static field to turn a Parcel back into the object and to create typed
     * arrays.
     */
    public static final Parcelable.Creator<CourseItemListData> CREATOR = new Parcelable.Creator<CourseItemListData>() {
        @Override
        public CourseItemListData createFromParcel(Parcel source) {
            return new CourseItemListData(source);
        }

        @Override
        public CourseItemListData[] newArray(int size) {
            return new CourseItemListData[size];
        }
    };
}
