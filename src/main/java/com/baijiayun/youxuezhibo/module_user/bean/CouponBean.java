/*
 * Holds one coupon entry from the user coupon list request, with fields named after the response
 * keys so a JSON mapper can fill them by name. The static ints are two separate code sets: TYPE_
 * values are coupon status or list filter codes, and VALID_PERIOD is a validity-type code read
 * against valid_type. The bean does no checks or conversions; every accessor stores or returns its
 * field as is.
 */
package com.baijiayun.youxuezhibo.module_user.bean;

import java.util.List;

public class CouponBean {

    public static final int TYPE_NORMAL = 0;

    /**
     * 优惠券有效期类型: 按领取时间
     */
    public static final int VALID_PERIOD = 2;

    //数据全部
    public static final int TYPE_ALL = -1;
    /**
     * TYPE_EXPIRED has the same value (2) as VALID_PERIOD, so a status code must not be compared
     * with valid_type, or a status of 2 would look like a validity type.
     */
    public static final int TYPE_USED = 1;
    //已失效
    public static final int TYPE_EXPIRED = 2;

    private int coupon_user_id;
    private int coupon_id;
    private int states;
    /**
     * Both times are plain ints; if they hold epoch seconds, widen to long before multiplying by
     * 1000, or int overflow corrupts the date.
     */
    private int created_at;//领取时间
    private int expire_at;//失效时间
    private String name;
    private int type;
    /**
     * The goods ids arrive as one string, while their names arrive as a list.
     */
    private String classfiy_ids;//优惠商品
    private List<String> classfiy_name;//优惠商品
    /**
     * An int amount, so there is no fractional part.
     */
    private int account;//金额

    /**
     * These accessors come before the fields they use, which are declared further down; Java
     * allows this because field order does not affect member access.
     */
    public int getValid_type() {
        return valid_type;
    }

    public void setValid_type(int valid_type) {
        this.valid_type = valid_type;
    }

    public int getValid_day() {
        return valid_day;
    }

    public void setValid_day(int valid_day) {
        this.valid_day = valid_day;
    }

    /**
     * Compare with VALID_PERIOD (2) for the by-receipt-time case; any other value is stored
     * unchanged.
     */
    private int valid_type;//有效期类型 1：按有效期；2：按领取时间
    private int valid_day;//为有效期时的天数
    private int valid_start;//有效期开始时间
    private int valid_end;//有效期结束时间
    /**
     * No setter ties draw_num to num or restrict_num, so counts over the total are kept as given.
     */
    private int num;//优惠券总数量
    private int restrict_num;//可领取次数
    private int draw_num;//已领取数量
    private int finish_at;
    private int employ_at;

    public int getCoupon_user_id() {
        return coupon_user_id;
    }

    public void setCoupon_user_id(int coupon_user_id) {
        this.coupon_user_id = coupon_user_id;
    }

    public int getStates() {
        return states;
    }

    public void setStates(int states) {
        this.states = states;
    }

    public int getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(int coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getClassfiy_ids() {
        return classfiy_ids;
    }

    public void setClassfiy_ids(String classfiy_ids) {
        this.classfiy_ids = classfiy_ids;
    }

    public int getAccount() {
        return account;
    }

    public void setAccount(int account) {
        this.account = account;
    }

    public int getValid_start() {
        return valid_start;
    }

    public void setValid_start(int valid_start) {
        this.valid_start = valid_start;
    }

    public int getValid_end() {
        return valid_end;
    }

    public void setValid_end(int valid_end) {
        this.valid_end = valid_end;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getRestrict_num() {
        return restrict_num;
    }

    public void setRestrict_num(int restrict_num) {
        this.restrict_num = restrict_num;
    }

    public int getDraw_num() {
        return draw_num;
    }

    public void setDraw_num(int draw_num) {
        this.draw_num = draw_num;
    }

    public int getFinish_at() {
        return finish_at;
    }

    public void setFinish_at(int finish_at) {
        this.finish_at = finish_at;
    }

    public int getEmploy_at() {
        return employ_at;
    }

    public void setEmploy_at(int employ_at) {
        this.employ_at = employ_at;
    }

    public int getExpire_at() {
        return expire_at;
    }

    public void setExpire_at(int expire_at) {
        this.expire_at = expire_at;
    }

    public int getCreated_at() {
        return created_at;
    }

    public void setCreated_at(int created_at) {
        this.created_at = created_at;
    }

    /**
     * Returns the stored list itself, so changes made by callers show up in this bean; it is null
     * until set.
     */
    public List<String> getClassfiy_name() {
        return classfiy_name;
    }

    public void setClassfiy_name(List<String> classfiy_name) {
        this.classfiy_name = classfiy_name;
    }
}
