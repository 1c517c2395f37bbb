/*
 * A news category with an id and a name. It is Parcelable, writing id and then name and reading
 * them back in the same order.
 */
package com.baijiayun.youxuezhibo.module_public.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 资讯分类，作为 NewsListActivity 的一个标签页
 */
public class NewsTypeBean implements Parcelable {

    private int id;
    private String name;

    /**
     * Reads the int id first and then the name, matching writeToParcel.
     */
    protected NewsTypeBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this creator under the exact name CREATOR when restoring a NewsTypeBean.
     */
    public static final Creator<NewsTypeBean> CREATOR = new Creator<NewsTypeBean>() {
        @Override
        public NewsTypeBean createFromParcel(Parcel in) {
            return new NewsTypeBean(in);
        }

        @Override
        public NewsTypeBean[] newArray(int size) {
            return new NewsTypeBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
