/*
 * A group summary used in lists and details, Parcelable so it can be passed between screens.
 * is_group is the only field with a setter, so membership can change on an existing object. All
 * nine fields go through the parcel in one fixed order that the write and read sides must share.
 */
package com.baijiayun.youxuezhibo.module_community.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 小组信息；我的小组列表里 id 为 0，小组 id 在 group_id 中
 */
public class GroupInfoBean implements Parcelable {
    private int id;
    private int group_id;
    private String name;
    private String img;
    private int user_count;
    private int question_count;
    private int is_group;//1 已加入
    private String notice;
    private String introduce;

    public int getId() {
        return id;
    }

    public int getGroup_id() {
        return group_id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public int getUser_count() {
        return user_count;
    }

    public int getQuestion_count() {
        return question_count;
    }

    public int getIs_group() {
        return is_group;
    }

    /**
     * Changes only this object; no other copy is updated by this call.
     */
    public void setIs_group(int is_group) {
        this.is_group = is_group;
    }

    public String getNotice() {
        return notice;
    }

    public String getIntroduce() {
        return introduce;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ints and Strings are mixed, so each read must use the same type as the matching write,
        // for example readInt where writeInt was used, or every later value shifts.
        dest.writeInt(id);
        dest.writeInt(group_id);
        dest.writeString(name);
        dest.writeString(img);
        dest.writeInt(user_count);
        dest.writeInt(question_count);
        dest.writeInt(is_group);
        dest.writeString(notice);
        dest.writeString(introduce);
    }

    /**
     * Mirrors writeToParcel field for field and in the same order.
     */
    protected GroupInfoBean(Parcel in) {
        id = in.readInt();
        group_id = in.readInt();
        name = in.readString();
        img = in.readString();
        user_count = in.readInt();
        question_count = in.readInt();
        is_group = in.readInt();
        notice = in.readString();
        introduce = in.readString();
    }

    public static final Creator<GroupInfoBean> CREATOR = new Creator<GroupInfoBean>() {
        @Override
        public GroupInfoBean createFromParcel(Parcel in) {
            return new GroupInfoBean(in);
        }

        @Override
        public GroupInfoBean[] newArray(int size) {
            return new GroupInfoBean[size];
        }
    };
}
