/*
 * Wraps a list of MyFaceCourseBean items so the whole list can be parceled as one object. Each
 * element is written and rebuilt through MyFaceCourseBean's own Parcelable code and its CREATOR.
 */
package com.baijiayun.youxuezhibo.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MyFaceCourseListBean implements Parcelable {
    private List<MyFaceCourseBean> list;

    public MyFaceCourseListBean() {
    }

    protected MyFaceCourseListBean(Parcel in) {
        // createTypedArrayList pairs with writeTypedList. A null list that was written comes back
        // null, and an empty list comes back as an empty ArrayList.
        this.list = in.createTypedArrayList(MyFaceCourseBean.CREATOR);
    }

    public List<MyFaceCourseBean> getList() {
        return list;
    }

    public void setList(List<MyFaceCourseBean> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.list);
    }

    public static final Creator<MyFaceCourseListBean> CREATOR = new Creator<MyFaceCourseListBean>() {
        @Override
        public MyFaceCourseListBean createFromParcel(Parcel source) {
            return new MyFaceCourseListBean(source);
        }

        @Override
        public MyFaceCourseListBean[] newArray(int size) {
            return new MyFaceCourseListBean[size];
        }
    };
}
