/*
 * Wraps a list of CourseItemListData so the whole list can travel in a Parcel. writeToParcel
 * writes it as a typed list, and the Parcel constructor rebuilds it through the element type's
 * CREATOR.
 */
package com.baijiayun.youxuezhibo.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CourseItemListBean implements Parcelable {

    private List<CourseItemListData> list;

    public List<CourseItemListData> getList() {
        return list;
    }

    public void setList(List<CourseItemListData> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads this back with createTypedArrayList, so the two calls must
        // stay paired. A null list is written as a null marker and comes back as null.
        dest.writeTypedList(this.list);
    }

    public CourseItemListBean() {
    }

    protected CourseItemListBean(Parcel in) {
        this.list = in.createTypedArrayList(CourseItemListData.CREATOR);
    }

    public static final Creator<CourseItemListBean> CREATOR = new Creator<CourseItemListBean>() {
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
