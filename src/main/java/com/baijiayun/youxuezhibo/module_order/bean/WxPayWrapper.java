/*
 * Wraps a single WxPayBean under response so it can travel through a Parcel, nesting the bean's
 * own parcel form inside this one.
 */
package com.baijiayun.youxuezhibo.module_order.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WxPayWrapper implements Parcelable {

    private WxPayBean response;

    public WxPayBean getResponse() {
        return response;
    }

    public void setResponse(WxPayBean response) {
        this.response = response;
    }

    /**
     * readParcelable needs WxPayBean's class loader to find and rebuild the nested class. A null
     * response written by writeParcelable comes back as null.
     */
    protected WxPayWrapper(Parcel in) {
        response = in.readParcelable(WxPayBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(response, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR rebuilds the wrapper through the protected constructor, which is the only
     * constructor this class declares.
     */
    public static final Creator<WxPayWrapper> CREATOR = new Creator<WxPayWrapper>() {
        @Override
        public WxPayWrapper createFromParcel(Parcel in) {
            return new WxPayWrapper(in);
        }

        @Override
        public WxPayWrapper[] newArray(int size) {
            return new WxPayWrapper[size];
        }
    };
}
