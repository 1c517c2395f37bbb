/*
 * Bundles an index data record, a list of banners and an integer view type so they can travel
 * together through an Android Parcel. writeToParcel writes the fields in a fixed order (index
 * record, typed banner list, view type int), and the protected constructor reads them back in that
 * same order.
 */
package com.baijiayun.youxuezhibo.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import www.baijiayun.module_common.bean.BannerBean;

public class WrapCourseListBean implements Parcelable {
    private IndexBean.DataBean indexBean;
    private List<BannerBean> list;
    private int viewType;

    /**
     * The reads must follow writeToParcel's order exactly; swapping any two steps would misalign
     * the parcel and corrupt the remaining reads.
     */
    protected WrapCourseListBean(Parcel in) {
        indexBean = in.readParcelable(IndexBean.DataBean.class.getClassLoader());
        list = in.createTypedArrayList(BannerBean.CREATOR);
        viewType = in.readInt();
    }

    /**
     * Android uses this CREATOR to rebuild single instances and arrays when unparcelling.
     */
    public static final Creator<WrapCourseListBean> CREATOR = new Creator<WrapCourseListBean>() {
        @Override
        public WrapCourseListBean createFromParcel(Parcel in) {
            return new WrapCourseListBean(in);
        }

        @Override
        public WrapCourseListBean[] newArray(int size) {
            return new WrapCourseListBean[size];
        }
    };

    public IndexBean.DataBean getIndexBean() {
        return indexBean;
    }

    public void setIndexBean(IndexBean.DataBean indexBean) {
        this.indexBean = indexBean;
    }

    public List<BannerBean> getList() {
        return list;
    }

    public void setList(List<BannerBean> list) {
        this.list = list;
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
        dest.writeTypedList(list);
        dest.writeInt(viewType);
    }
}
