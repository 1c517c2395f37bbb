/*
 * One order event: a time string and an action text. It is Parcelable so it can be passed through
 * an Intent, and the two strings are written and read in the same order.
 */
package com.baijiayun.youxuezhibo.module_order.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订单详情里的一条物流/订单动态，经 Intent 传给 OrderDeliverActivity
 */
public class DeliveryInfo implements Parcelable {
    /**
     * created_at is kept as a string and is not parsed here.
     */
    private String created_at;
    private String order_action;

    public String getCreated_at() {
        return created_at;
    }

    public String getOrder_action() {
        return order_action;
    }

    /**
     * Reads created_at and then order_action, matching writeToParcel. Swapping either pair would
     * put each value into the other field.
     */
    protected DeliveryInfo(Parcel in) {
        created_at = in.readString();
        order_action = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(created_at);
        dest.writeString(order_action);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Found by Android under the exact name CREATOR when a DeliveryInfo is restored from a Parcel.
     */
    public static final Creator<DeliveryInfo> CREATOR = new Creator<DeliveryInfo>() {
        @Override
        public DeliveryInfo createFromParcel(Parcel in) {
            return new DeliveryInfo(in);
        }

        @Override
        public DeliveryInfo[] newArray(int size) {
            return new DeliveryInfo[size];
        }
    };
}
