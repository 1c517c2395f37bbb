/*
 * Payment parameters from the server, held as seven strings. It is Parcelable so it can be passed
 * between components, and writeToParcel and the constructor keep the fields in the same order.
 */
package com.baijiayun.youxuezhibo.module_order.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付参数
 */
public class WxPayBean implements Parcelable {
    private String appid;
    private String partnerid;
    private String prepayid;
    @SerializedName("package")
    private String packageX;
    private String noncestr;
    /**
     * timestamp is kept as a string, exactly as received.
     */
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    /**
     * Reads appid, partnerid, prepayid, packageX, noncestr, timestamp and sign in that order. Any
     * mismatch with writeToParcel puts the values into the wrong fields.
     */
    protected WxPayBean(Parcel in) {
        appid = in.readString();
        partnerid = in.readString();
        prepayid = in.readString();
        packageX = in.readString();
        noncestr = in.readString();
        timestamp = in.readString();
        sign = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appid);
        dest.writeString(partnerid);
        dest.writeString(prepayid);
        dest.writeString(packageX);
        dest.writeString(noncestr);
        dest.writeString(timestamp);
        dest.writeString(sign);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this creator under the exact name CREATOR when a WxPayBean is restored from a
     * Parcel.
     */
    public static final Creator<WxPayBean> CREATOR = new Creator<WxPayBean>() {
        @Override
        public WxPayBean createFromParcel(Parcel in) {
            return new WxPayBean(in);
        }

        @Override
        public WxPayBean[] newArray(int size) {
            return new WxPayBean[size];
        }
    };
}
