/*
 * Pairs a days label with the LiveMainListBean entries under it, and parcels them as the string
 * first and the typed list second.
 */
package com.baijiayun.youxuezhibo.module_course.fragment.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LiveMainData implements Parcelable {

    private String days;
    private List<LiveMainListBean> courseList;

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public List<LiveMainListBean> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<LiveMainListBean> courseList) {
        this.courseList = courseList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.days);
        dest.writeTypedList(this.courseList);
    }

    public LiveMainData() {
    }

    /**
     * Reads in the order writeToParcel writes, days then courseList; swapping either side alone
     * would misalign both fields.
     */
    protected LiveMainData(Parcel in) {
        this.days = in.readString();
        this.courseList = in.createTypedArrayList(LiveMainListBean.CREATOR);
    }

    public static final Parcelable.Creator<LiveMainData> CREATOR = new Parcelable.Creator<LiveMainData>() {
        @Override
        public LiveMainData createFromParcel(Parcel source) {
            return new LiveMainData(source);
        }

        @Override
        public LiveMainData[] newArray(int size) {
            return new LiveMainData[size];
        }
    };
}
