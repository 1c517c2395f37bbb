/*
 * Describes one material entry (title, genre, size text, file URL and two integer flags) and
 * parcels its fields in declaration order. Helpers turn the flags and the URL into booleans.
 */
package com.baijiayun.youxuezhibo.module_course.fragment.bean;

import android.os.Parcel;
import android.os.Parcelable;

import www.baijiayun.module_common.helper.ImageUtils;

public class DatumBean implements Parcelable {

    /**
     * Fields have package access, so other classes in this package can read or change them
     * directly, bypassing the setters.
     */
    String title;
    String genre;//类型
    String sizes;//大小
    String file_url;
    int is_free;
    int is_down;

    /**
     * Delegates to ImageUtils.isImage with the file URL, so the result depends only on file_url.
     */
    public boolean isImage() {
        return ImageUtils.isImage(file_url);
    }

    /**
     * The only constructor takes a Parcel, so code outside this package and its subclasses gets
     * instances from CREATOR; its reading order has to match writeToParcel.
     */
    protected DatumBean(Parcel in) {
        title = in.readString();
        genre = in.readString();
        sizes = in.readString();
        file_url = in.readString();
        is_free = in.readInt();
        is_down = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(genre);
        dest.writeString(sizes);
        dest.writeString(file_url);
        dest.writeInt(is_free);
        dest.writeInt(is_down);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DatumBean> CREATOR = new Creator<DatumBean>() {
        @Override
        public DatumBean createFromParcel(Parcel in) {
            return new DatumBean(in);
        }

        @Override
        public DatumBean[] newArray(int size) {
            return new DatumBean[size];
        }
    };

    public String getSizes() {
        return sizes;
    }

    public void setSizes(String sizes) {
        this.sizes = sizes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public int getIs_free() {
        return is_free;
    }

    /**
     * True only when is_free is exactly 1; 0, 2 or -1 all count as not free.
     */
    public boolean isFree(){
        return 1==is_free;
    }

    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }

    public int getIs_down() {
        return is_down;
    }

    public void setIs_down(int is_down) {
        this.is_down = is_down;
    }

    /**
     * Follows the same rule as isFree: only is_down equal to 1 returns true.
     */
    public boolean canDownload() {
        return is_down == 1;
    }
}
