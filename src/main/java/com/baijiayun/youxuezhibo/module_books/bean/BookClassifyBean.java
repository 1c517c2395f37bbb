/*
 * A book category with id, title and image, made Parcelable so it can go into an Intent or Bundle.
 * Fields are written and read in one fixed order: id, then title, then img. Changing the order on
 * only one side would shift every later value.
 */
package com.baijiayun.youxuezhibo.module_books.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 图书分类：首页分类格子和图书列表的栏目
 */
public class BookClassifyBean implements Parcelable {
    private int id;
    private String title;
    private String img;

    protected BookClassifyBean(Parcel in) {
        id = in.readInt();
        title = in.readString();
        img = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(img);
    }

    @Override
    public int describeContents() {
        // Returning 0 states that the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild the object and
     * arrays of it from a Parcel.
     */
    public static final Creator<BookClassifyBean> CREATOR = new Creator<BookClassifyBean>() {
        @Override
        public BookClassifyBean createFromParcel(Parcel in) {
            return new BookClassifyBean(in);
        }

        @Override
        public BookClassifyBean[] newArray(int size) {
            return new BookClassifyBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }
}
