/*
 * Carries the group-buy details attached to an order between Android components as a Parcelable.
 * Values come in through the Parcel constructor, which CREATOR calls, or through the setters, and
 * go out through the getters or writeToParcel. The constructor and writeToParcel must handle the
 * eleven fields in the same order and with matching int/String calls, because a Parcel stores no
 * field names and is read back by position.
 */
package com.baijiayun.youxuezhibo.module_order.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订单信息里拼团详情
 */
public class OrderSpellInfo implements Parcelable {


    private int group_id;//": "拼团ID",
    private int spell_id;//": "拼团活动ID",
    private int start_time;//": "拼团开始",
    private int end_time;//": "拼团截止",
    private String order_number;//": "拼团订单ID",
    private int status;//": "拼团状态：0可凑 1已完成 2已失败",
    private int group_validtime; //": "组团有效期（小时）int
    private int user_num;//": "必须组团人数int
    private int type;//": int型 订单人数：1单人 2多人",
    private int spell_num;//": "组团人数int
    private int type_id;//": "商品id int",

    /**
     * Reads the fields back in the order writeToParcel wrote them. Swapping two int reads raises
     * no error but moves values, for example spell_id's value into group_id. Moving the
     * order_number read would misalign every later int. This is the only declared constructor, so
     * Java supplies no no-argument one.
     */
    protected OrderSpellInfo(Parcel in) {
        group_id = in.readInt();
        spell_id = in.readInt();
        start_time = in.readInt();
        end_time = in.readInt();
        order_number = in.readString();
        status = in.readInt();
        group_validtime = in.readInt();
        user_num = in.readInt();
        type = in.readInt();
        spell_num = in.readInt();
        type_id = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(group_id);
        dest.writeInt(spell_id);
        dest.writeInt(start_time);
        dest.writeInt(end_time);
        // order_number is the only object field. writeString accepts null and readString returns
        // it as null, so a missing order number survives the round trip.
        dest.writeString(order_number);
        dest.writeInt(status);
        dest.writeInt(group_validtime);
        dest.writeInt(user_num);
        dest.writeInt(type);
        dest.writeInt(spell_num);
        dest.writeInt(type_id);
    }

    /**
     * Returns 0 because the parcel carries only ints and a String, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls this to rebuild instances from a Parcel; newArray lets typed arrays of this
     * class be unparceled.
     */
    public static final Creator<OrderSpellInfo> CREATOR = new Creator<OrderSpellInfo>() {
        @Override
        public OrderSpellInfo createFromParcel(Parcel in) {
            return new OrderSpellInfo(in);
        }

        @Override
        public OrderSpellInfo[] newArray(int size) {
            return new OrderSpellInfo[size];
        }
    };

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public int getSpell_id() {
        return spell_id;
    }

    public void setSpell_id(int spell_id) {
        this.spell_id = spell_id;
    }

    public int getStart_time() {
        return start_time;
    }

    public void setStart_time(int start_time) {
        this.start_time = start_time;
    }

    public int getEnd_time() {
        return end_time;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getGroup_validtime() {
        return group_validtime;
    }

    public void setGroup_validtime(int group_validtime) {
        this.group_validtime = group_validtime;
    }

    public int getUser_num() {
        return user_num;
    }

    public void setUser_num(int user_num) {
        this.user_num = user_num;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSpell_num() {
        return spell_num;
    }

    public void setSpell_num(int spell_num) {
        this.spell_num = spell_num;
    }
}
