/*
 * Holds an insertion-ordered map from a title key to its LiveMainListBean entries, plus a separate
 * list of title strings, and moves both through a Parcel. The map goes through Java serialization
 * inside the parcel, which keeps LinkedHashMap's key order. The titles go through the parcel's own
 * string-list format.
 */
package com.baijiayun.youxuezhibo.module_course.fragment.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;
import java.util.List;

public class LiveMianListData implements Parcelable {
   private LinkedHashMap<String, List<LiveMainListBean>> map;
   private List<String> titles;

    public LinkedHashMap<String, List<LiveMainListBean>> getMap() {
        return map;
    }

    public void setMap(LinkedHashMap<String, List<LiveMainListBean>> map) {
        this.map = map;
    }

    public List<String> getTitles() {
        return titles;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeSerializable needs every object reachable from the map to be Serializable,
        // including the List implementations stored as values, not just LiveMainListBean.
        dest.writeSerializable(this.map);
        dest.writeStringList(this.titles);
    }

    public LiveMianListData() {
    }

    protected LiveMianListData(Parcel in) {
        // readSerializable returns Object, so this cast is unchecked, and a null map written above
        // comes back as null.
        this.map = (LinkedHashMap<String, List<LiveMainListBean>>) in.readSerializable();
        this.titles = in.createStringArrayList();
    }

    public static final Parcelable.Creator<LiveMianListData> CREATOR = new Parcelable.Creator<LiveMianListData>() {
        @Override
        public LiveMianListData createFromParcel(Parcel source) {
            return new LiveMianListData(source);
        }

        @Override
        public LiveMianListData[] newArray(int size) {
            return new LiveMianListData[size];
        }
    };
}
