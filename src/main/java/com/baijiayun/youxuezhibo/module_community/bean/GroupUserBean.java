/*
 * A group member with an avatar and a user name, Parcelable so member lists can travel inside
 * GroupDetailBean.
 */
package com.baijiayun.youxuezhibo.module_community.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 小组成员
 */
public class GroupUserBean implements Parcelable {
    private String avatar;
    private String user_name;

    public String getAvatar() {
        return avatar;
    }

    public String getUser_name() {
        return user_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Two strings are written, avatar first and then user_name. The constructor reads them in
        // the same order, so swapping either side would swap the values.
        dest.writeString(avatar);
        dest.writeString(user_name);
    }

    protected GroupUserBean(Parcel in) {
        avatar = in.readString();
        user_name = in.readString();
    }

    /**
     * GroupDetailBean passes this CREATOR to createTypedArrayList to rebuild its member list.
     */
    public static final Creator<GroupUserBean> CREATOR = new Creator<GroupUserBean>() {
        @Override
        public GroupUserBean createFromParcel(Parcel in) {
            return new GroupUserBean(in);
        }

        @Override
        public GroupUserBean[] newArray(int size) {
            return new GroupUserBean[size];
        }
    };
}
