/*
 * Wraps the list of per-day LiveMainData entries so it can be passed in a Parcel as one typed list
 * and restored through LiveMainData.CREATOR.
 */
package com.baijiayun.youxuezhibo.module_course.fragment.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LiveMainBean implements Parcelable {
   private List<LiveMainData> list;

    public List<LiveMainData> getList() {
        return list;
    }

    public void setList(List<LiveMainData> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a count of -1 and read back as null, so getList can still
        // return null after a round trip.
        dest.writeTypedList(this.list);
    }

    public LiveMainBean() {
    }

    protected LiveMainBean(Parcel in) {
        this.list = in.createTypedArrayList(LiveMainData.CREATOR);
    }

    public static final Parcelable.Creator<LiveMainBean> CREATOR = new Parcelable.Creator<LiveMainBean>() {
        @Override
        public LiveMainBean createFromParcel(Parcel source) {
            return new LiveMainBean(source);
        }

        @Override
        public LiveMainBean[] newArray(int size) {
            return new LiveMainBean[size];
        }
    };
}
