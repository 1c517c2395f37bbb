/*
 * Holds one banner entry, with an id, title, sorc, link, image, banner type id, status, states and
 * link type, and can be written to and rebuilt from a Parcel. writeToParcel and the Parcel
 * constructor share one fixed order that mixes ints and strings. The public no-arg constructor
 * leaves every field at its default.
 */
package com.baijiayun.youxuezhibo.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class IndexBannerData  implements Parcelable {

    private int id;
    private String title;
    private int sorc;
    private String link;
    private String banner_img;
    private int banner_type_id;
    private int status;
    private String states;
    private int link_type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSorc() {
        return sorc;
    }

    public void setSorc(int sorc) {
        this.sorc = sorc;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getBanner_img() {
        return banner_img;
    }

    public void setBanner_img(String banner_img) {
        this.banner_img = banner_img;
    }

    public int getBanner_type_id() {
        return banner_type_id;
    }

    public void setBanner_type_id(int banner_type_id) {
        this.banner_type_id = banner_type_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStates() {
        return states;
    }

    public void setStates(String states) {
        this.states = states;
    }

    public int getLink_type() {
        return link_type;
    }

    public void setLink_type(int link_type) {
        this.link_type = link_type;
    }

    /**
     * Leaves the ints at 0 and the strings at null until the setters fill them.
     */
    public IndexBannerData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id, title, sorc, link, banner_img, banner_type_id, status, states, link_type. The
     * Parcel constructor must read them in this exact order, since ints and strings are
     * interleaved and one slip misreads every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeInt(this.sorc);
        dest.writeString(this.link);
        dest.writeString(this.banner_img);
        dest.writeInt(this.banner_type_id);
        dest.writeInt(this.status);
        dest.writeString(this.states);
        dest.writeInt(this.link_type);
    }

    /**
     * Mirrors writeToParcel field for field, so a field added to one method must go in the same
     * place in the other.
     */
    protected IndexBannerData(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.sorc = in.readInt();
        this.link = in.readString();
        this.banner_img = in.readString();
        this.banner_type_id = in.readInt();
        this.status = in.readInt();
        this.states = in.readString();
        this.link_type = in.readInt();
    }

    /**
     * Rebuilds an instance through the protected Parcel constructor. newArray only returns an
     * array of nulls for the caller to fill.
     */
    public static final Creator<IndexBannerData> CREATOR = new Creator<IndexBannerData>() {
        @Override
        public IndexBannerData createFromParcel(Parcel in) {
            return new IndexBannerData(in);
        }

        @Override
        public IndexBannerData[] newArray(int size) {
            return new IndexBannerData[size];
        }
    };
}
