/*
 * Models one row of the order list returned by getOrderListData, as stored fields with getters and
 * setters. A few getters derive values. isNotShowTime compares course_type with
 * CommonConstant.COURSE_TYPE_SYSTEM, and when they match, getStart_play and getEnd_play report 0
 * instead of the stored times. isEvaluate turns is_evaluate into a boolean. writeToParcel stores
 * the raw fields, so the masking is applied again on the rebuilt copy rather than written into the
 * Parcel.
 */
package com.baijiayun.youxuezhibo.module_order.bean;

import android.os.Parcel;
import android.os.Parcelable;

import www.baijiayun.module_common.config.CommonConstant;

public class OrderData implements Parcelable {
    private int order_id;
    private String order_number;
    private int shop_id;
    private String shop_name;
    private int order_price;
    private int pay_type;
    private int pay_states;
    private int price;
    private int created_at;
    private int shop_type;
    private String course_cover;
    private int is_evaluate;
    private String prompt;
    private int ship_status;
    /**
     * This nested object is parceled with writeParcelable, so OrderSpellInfo must itself be
     * Parcelable. It is read back using its own class loader.
     */
    private OrderSpellInfo spell_info;
    private int spell_id;
    private int group_id;
    /**
     * start_play and end_play are longs here, unlike the ints in OrderInfoData, and writeLong
     * keeps all 64 bits across a Parcel round trip.
     */
    private long start_play;
    private long end_play;
    private int chapter_count;
    private String face_address;
    /**
     * course_type and face_address are part of the Parcel layout. A copy rebuilt from a Parcel
     * keeps both, so isNotShowTime() gives the same result on it.
     */
    private int course_type;

    public int getCourse_type() {
        return course_type;
    }

    public void setCourse_type(int course_type) {
        this.course_type = course_type;
    }

    public String getFace_address() {
        return face_address;
    }

    public void setFace_address(String face_address) {
        this.face_address = face_address;
    }

    // Course type 9 shows no play time
    public boolean isNotShowTime() {
        // Both sides are converted to strings before comparing, so the check gives the same answer
        // whether the constant is declared as an int or as a String. A course_type that was never
        // set stays 0.
        return String.valueOf(CommonConstant.COURSE_TYPE_SYSTEM).equals(String.valueOf(course_type));
    }

    public long getStart_play() {
        // When the type matches, the stored start time is hidden. For example, start_play
        // 1500000000 with a matching course_type still returns 0, while the setter and the Parcel
        // keep the real value.
        if (isNotShowTime()) {
            return 0;
        }
        return start_play;
    }

    public void setStart_play(long start_play) {
        this.start_play = start_play;
    }

    public long getEnd_play() {
        // Uses the same test as getStart_play, so callers see either both times as 0 or neither.
        if (isNotShowTime()) {
            return 0;
        }
        return end_play;
    }

    public void setEnd_play(long end_play) {
        this.end_play = end_play;
    }

    public int getChapter_count() {
        return chapter_count;
    }

    public void setChapter_count(int chapter_count) {
        this.chapter_count = chapter_count;
    }

    public OrderData() {
    }

    public int getSpell_id() {
        return spell_id;
    }

    public void setSpell_id(int spell_id) {
        this.spell_id = spell_id;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public int getOrder_price() {
        return order_price;
    }

    public void setOrder_price(int order_price) {
        this.order_price = order_price;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public int getPay_states() {
        return pay_states;
    }

    public void setPay_states(int pay_states) {
        this.pay_states = pay_states;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getCreated_at() {
        return created_at;
    }

    public void setCreated_at(int created_at) {
        this.created_at = created_at;
    }

    public int getShop_type() {
        return shop_type;
    }

    public void setShop_type(int shop_type) {
        this.shop_type = shop_type;
    }

    public String getCourse_cover() {
        return course_cover;
    }

    public void setCourse_cover(String course_cover) {
        this.course_cover = course_cover;
    }

    public int getIs_evaluate() {
        return is_evaluate;
    }

    public void setIs_evaluate(int is_evaluate) {
        this.is_evaluate = is_evaluate;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public boolean isEvaluate() {

        // Only the value 1 counts as evaluated; 0, 2 and every other value return false.
        return is_evaluate == 1;
    }

    public int getShip_status() {
        return ship_status;
    }

    public void setShip_status(int ship_status) {
        this.ship_status = ship_status;
    }

    public OrderSpellInfo getSpell_info() {
        return spell_info;
    }

    public void setSpell_info(OrderSpellInfo spell_info) {
        this.spell_info = spell_info;
    }

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of writes here is the Parcel contract that OrderData(Parcel) reads back. A new
     * field must go at the same position in both methods, or every value after it is shifted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.order_id);
        dest.writeString(this.order_number);
        dest.writeInt(this.shop_id);
        dest.writeString(this.shop_name);
        dest.writeInt(this.order_price);
        dest.writeInt(this.pay_type);
        dest.writeInt(this.pay_states);
        dest.writeInt(this.price);
        dest.writeInt(this.created_at);
        dest.writeInt(this.shop_type);
        dest.writeString(this.course_cover);
        dest.writeInt(this.is_evaluate);
        dest.writeString(this.prompt);
        dest.writeInt(this.ship_status);
        dest.writeParcelable(this.spell_info, flags);
        dest.writeInt(this.spell_id);
        dest.writeInt(this.group_id);
        dest.writeLong(this.start_play);
        dest.writeLong(this.end_play);
        dest.writeInt(this.chapter_count);
        dest.writeInt(this.course_type);
        dest.writeString(this.face_address);
    }

    /**
     * Reads the raw start_play and end_play rather than the getter results, so a copy rebuilt from
     * a Parcel still holds the real times.
     */
    protected OrderData(Parcel in) {
        this.order_id = in.readInt();
        this.order_number = in.readString();
        this.shop_id = in.readInt();
        this.shop_name = in.readString();
        this.order_price = in.readInt();
        this.pay_type = in.readInt();
        this.pay_states = in.readInt();
        this.price = in.readInt();
        this.created_at = in.readInt();
        this.shop_type = in.readInt();
        this.course_cover = in.readString();
        this.is_evaluate = in.readInt();
        this.prompt = in.readString();
        this.ship_status = in.readInt();
        this.spell_info = in.readParcelable(OrderSpellInfo.class.getClassLoader());
        this.spell_id = in.readInt();
        this.group_id = in.readInt();
        this.start_play = in.readLong();
        this.end_play = in.readLong();
        this.chapter_count = in.readInt();
        this.course_type = in.readInt();
        this.face_address = in.readString();
    }

    public static final Parcelable.Creator<OrderData> CREATOR = new Parcelable.Creator<OrderData>() {
        @Override
        public OrderData createFromParcel(Parcel source) {
            return new OrderData(source);
        }

        @Override
        public OrderData[] newArray(int size) {
            return new OrderData[size];
        }
    };
}
