/*
 * Group detail response, made Parcelable so it can be passed between screens. The group info is
 * written as a nested Parcelable and the members as a typed list, and both are read back in the
 * same order.
 */
package com.baijiayun.youxuezhibo.module_community.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 小组详情：小组信息和成员列表
 */
public class GroupDetailBean implements Parcelable {
    private GroupInfoBean group_info;
    private List<GroupUserBean> user_list;

    public GroupInfoBean getGroup_info() {
        return group_info;
    }

    public List<GroupUserBean> getUser_list() {
        return user_list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable also records the class name, so reading it back needs GroupInfoBean's
        // class loader, as the constructor provides.
        dest.writeParcelable(group_info, flags);
        // writeTypedList writes a count and then each member. A null list is written as -1, and
        // createTypedArrayList turns that back into null.
        dest.writeTypedList(user_list);
    }

    protected GroupDetailBean(Parcel in) {
        group_info = in.readParcelable(GroupInfoBean.class.getClassLoader());
        // Read order has to match write order: group first, then members.
        user_list = in.createTypedArrayList(GroupUserBean.CREATOR);
    }

    public static final Creator<GroupDetailBean> CREATOR = new Creator<GroupDetailBean>() {
        @Override
        public GroupDetailBean createFromParcel(Parcel in) {
            return new GroupDetailBean(in);
        }

        @Override
        public GroupDetailBean[] newArray(int size) {
            return new GroupDetailBean[size];
        }
    };
}
