/*
 * Groups the CourseItemListData entries under one year label. It parcels the typed list first and
 * the year string second, and reads them back in the same order, so changing the order on only one
 * side would misalign both fields.
 */
package com.baijiayun.youxuezhibo.module_course.fragment.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CourseItemListBean implements Parcelable {

    private List<CourseItemListData> courseList;
    private String year;

    public List<CourseItemListData> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<CourseItemListData> courseList) {
        this.courseList = courseList;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes a count and then each element's own writeToParcel output with no
        // class tag, so reading relies on CourseItemListData.CREATOR. A null list is written as a
        // count of -1 and comes back null from createTypedArrayList.
        dest.writeTypedList(this.courseList);
        dest.writeString(this.year);
    }

    public CourseItemListBean() {
    }

    protected CourseItemListBean(Parcel in) {
        this.courseList = in.createTypedArrayList(CourseItemListData.CREATOR);
        this.year = in.readString();
    }

    public static final Parcelable.Creator<CourseItemListBean> CREATOR = new Parcelable.Creator<CourseItemListBean>() {
        @Override
        public CourseItemListBean createFromParcel(Parcel source) {
            return new CourseItemListBean(source);
        }

        @Override
        public CourseItemListBean[] newArray(int size) {
            return new CourseItemListBean[size];
        }
    };
}
