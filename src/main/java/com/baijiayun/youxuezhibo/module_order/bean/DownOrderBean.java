/*
 * Wraps one DownOrderData object in order_data so it can be passed between Android components as a
 * Parcelable. The nested object is written with writeParcelable and read back with DownOrderData's
 * own class loader, so DownOrderData must itself be Parcelable.
 */
package com.baijiayun.youxuezhibo.module_order.bean;

import android.os.Parcel;
import android.os.Parcelable;

import www.baijiayun.module_common.bean.DownOrderData;

public class DownOrderBean implements Parcelable {

    private DownOrderData order_data;

    public DownOrderData getOrder_data() {
        return order_data;
    }

    public void setOrder_data(DownOrderData order_data) {
        this.order_data = order_data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.order_data, flags);
    }

    public DownOrderBean() {
    }

    protected DownOrderBean(Parcel in) {
        // The class loader of DownOrderData is passed so the Parcel can find that type's CREATOR
        // when it rebuilds the nested object.
        this.order_data = in.readParcelable(DownOrderData.class.getClassLoader());
    }

    public static final Parcelable.Creator<DownOrderBean> CREATOR = new Parcelable.Creator<DownOrderBean>() {
        @Override
        public DownOrderBean createFromParcel(Parcel source) {
            return new DownOrderBean(source);
        }

        @Override
        public DownOrderBean[] newArray(int size) {
            return new DownOrderBean[size];
        }
    };
}
