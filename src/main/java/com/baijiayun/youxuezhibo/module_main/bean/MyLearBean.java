/*
 * A Parcelable wrapper around a list of MyLearData entries. writeToParcel hands the list to
 * writeTypedList, which marshals each element with MyLearData's writeToParcel, and the Parcel
 * constructor rebuilds the list through MyLearData.CREATOR.
 */
package com.baijiayun.youxuezhibo.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MyLearBean implements Parcelable {

    private List<MyLearData> list;

    public List<MyLearData> getList() {
        return list;
    }

    public void setList(List<MyLearData> list) {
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

    public MyLearBean() {
    }

    protected MyLearBean(Parcel in) {
        // The result is a new ArrayList, not the list that was written. A null list that was
        // written reads back as null.
        this.list = in.createTypedArrayList(MyLearData.CREATOR);
    }

    public static final Parcelable.Creator<MyLearBean> CREATOR = new Parcelable.Creator<MyLearBean>() {
        @Override
        public MyLearBean createFromParcel(Parcel source) {
            return new MyLearBean(source);
        }

        @Override
        public MyLearBean[] newArray(int size) {
            return new MyLearBean[size];
        }
    };
}
