/*
 * A Parcelable with no fields. writeToParcel writes nothing and the creator builds a fresh empty
 * instance, so each copy restored from a Parcel carries no data.
 */
package com.baijiayun.youxuezhibo.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 我的面授课一项，只作为 MyFaceCourseListBean 的元素打包
 */
public class MyFaceCourseBean implements Parcelable {

    public MyFaceCourseBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, which matches the creator reading nothing. A field added here must also be
     * read back in createFromParcel, in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<MyFaceCourseBean> CREATOR = new Creator<MyFaceCourseBean>() {
        @Override
        public MyFaceCourseBean createFromParcel(Parcel source) {
            // Ignores the parcel because nothing was written for this object.
            return new MyFaceCourseBean();
        }

        @Override
        public MyFaceCourseBean[] newArray(int size) {
            return new MyFaceCourseBean[size];
        }
    };
}
