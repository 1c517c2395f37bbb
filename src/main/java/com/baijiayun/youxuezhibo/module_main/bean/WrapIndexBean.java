/*
 * Wraps one home-list entry for the multi-type adapter: an index data record, a banner list and a
 * view type. MainViewTypeFactory reads the view type to choose the banner holder (value 4) or the
 * course holder (any other value). The object is Parcelable, and writes and reads its three fields
 * in the same fixed order.
 */
package com.baijiayun.youxuezhibo.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import www.baijiayun.module_common.bean.BannerBean;

public class WrapIndexBean implements Parcelable {
    private IndexBean.DataBean indexBean;
    private List<BannerBean> bannerBean;
    private int viewType;

    /**
     * Builds an empty entry for code to fill in. Until the setters run, the fields stay null and
     * viewType stays 0, which the factory maps to a course item.
     */
    public WrapIndexBean() {
    }

    /**
     * The field order must match writeToParcel, and the banner list is rebuilt with
     * BannerBean.CREATOR.
     */
    protected WrapIndexBean(Parcel in) {
        indexBean = in.readParcelable(IndexBean.DataBean.class.getClassLoader());
        bannerBean = in.createTypedArrayList(BannerBean.CREATOR);
        viewType = in.readInt();
    }

    public static final Creator<WrapIndexBean> CREATOR = new Creator<WrapIndexBean>() {
        @Override
        public WrapIndexBean createFromParcel(Parcel in) {
            return new WrapIndexBean(in);
        }

        @Override
        public WrapIndexBean[] newArray(int size) {
            return new WrapIndexBean[size];
        }
    };

    public IndexBean.DataBean getIndexBean() {
        return indexBean;
    }

    public void setIndexBean(IndexBean.DataBean indexBean) {
        this.indexBean = indexBean;
    }

    public List<BannerBean> getBannerBean() {
        return bannerBean;
    }

    public void setBannerBean(List<BannerBean> bannerBean) {
        this.bannerBean = bannerBean;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(indexBean, flags);
        dest.writeTypedList(bannerBean);
        dest.writeInt(viewType);
    }
}
