/*
 * Represents one library category, a column on the library home screen, as a Parcelable. It is
 * written as an int id and then a String title, and read back in that same order through CREATOR.
 */
package com.baijiayun.youxuezhibo.module_library.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 文库分类，文库首页的栏目
 */
public class LibraryClassifyBean implements Parcelable {
    private int id;
    private String title;

    protected LibraryClassifyBean(Parcel in) {
        // The read order, int and then String, must match writeToParcel below, or the Parcel
        // values are misread.
        id = in.readInt();
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the same order the Parcel constructor reads.
        dest.writeInt(id);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this static field to rebuild the category from a Parcel and to create typed
     * arrays.
     */
    public static final Creator<LibraryClassifyBean> CREATOR = new Creator<LibraryClassifyBean>() {
        @Override
        public LibraryClassifyBean createFromParcel(Parcel in) {
            return new LibraryClassifyBean(in);
        }

        @Override
        public LibraryClassifyBean[] newArray(int size) {
            return new LibraryClassifyBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
