/*
 * Wraps a list of year-grouped course beans so the whole list can cross component boundaries in
 * one Parcel, writing it with writeList and rebuilding it with readList.
 */
package com.baijiayun.youxuezhibo.module_course.fragment.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CourseItemList implements Parcelable {
   private List<CourseItemListBean> list;

    public List<CourseItemListBean> getList() {
        return list;
    }

    public void setList(List<CourseItemListBean> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList stores each element together with its class tag, so the reading side needs a
        // class loader that can resolve CourseItemListBean.
        dest.writeList(this.list);
    }

    public CourseItemList() {
    }

    protected CourseItemList(Parcel in) {
        // readList appends into an existing list rather than creating one, so an empty ArrayList
        // has to be in place first.
        this.list = new ArrayList<CourseItemListBean>();
        in.readList(this.list, CourseItemListBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<CourseItemList> CREATOR = new Parcelable.Creator<CourseItemList>() {
        @Override
        public CourseItemList createFromParcel(Parcel source) {
            return new CourseItemList(source);
        }

        @Override
        public CourseItemList[] newArray(int size) {
            return new CourseItemList[size];
        }
    };
}
