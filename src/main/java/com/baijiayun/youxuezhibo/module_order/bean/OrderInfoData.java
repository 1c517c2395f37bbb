/*
 * Models the detailed order held in OrderInfoBean.info. Unlike OrderData it is not Parcelable.
 * Like OrderData, it hides the start and end play times when course_type matches
 * CommonConstant.COURSE_TYPE_SYSTEM, but here course_type is a String and the times are ints. The
 * shipping address is stored as an untyped JsonElement, and getActulAddress turns it into an
 * OrderAddress only when it is a JSON object. isEvaluate and isSpellOrder reduce integer flags to
 * booleans.
 */
package com.baijiayun.youxuezhibo.module_order.bean;

import com.baijiayun.basic.utils.GsonUtils;
import com.google.gson.JsonElement;

import java.util.List;

import www.baijiayun.module_common.config.CommonConstant;

/**
 * Description: 订单详情
 */
public class OrderInfoData {
    private String face_address;
    /**
     * Kept as a String, unlike the int in OrderData, so isNotShowTime compares it as text.
     */
    private String course_type;
    private int order_id;
    private int shop_id;
    private String order_number;
    private int order_price;
    private int pay_type;
    private int created_at;
    private int pay_states;
    private int user_id;
    private int address_id;
    private int coupon_id;
    private int vip_price;
    private int price;
    private String img;
    private int coupon_account;
    private String shop_name;
    private int shop_type;
    private int ship_status;
    private int grade;
    private String content;
    private int comment_date;
    private int is_evaluate;
    private int other_account;
    /**
     * Held as a JsonElement so any JSON shape is accepted here. getActulAddress performs the typed
     * conversion.
     */
    private JsonElement address;
    private OrderAddress actulAddress;
    private List<DeliveryInfo> deliverys;
    private int start_play;
    private int end_play;
    private int chapter_count;
    private int spell_id;
    private int group_id;

    public String getFace_address() {
        return face_address;
    }

    public void setFace_address(String face_address) {
        this.face_address = face_address;
    }

    // Course type 9 shows no play time
    public boolean isNotShowTime() {
        // Only the constant is converted to a string, and course_type is compared exactly as
        // stored. A null course_type therefore yields false and the times are shown, and any text
        // difference, such as surrounding spaces, also fails to match.
        return String.valueOf(CommonConstant.COURSE_TYPE_SYSTEM).equals(course_type);
    }

    public int getStart_play() {
        // Applies the same masking as OrderData: a matching course type makes this return 0
        // whatever start_play holds.
        if (isNotShowTime()) {
            return 0;
        }
        return start_play;
    }

    public void setStart_play(int start_play) {
        this.start_play = start_play;
    }

    public int getEnd_play() {
        if (isNotShowTime()) {
            return 0;
        }
        return end_play;
    }

    public void setEnd_play(int end_play) {
        this.end_play = end_play;
    }

    public int getChapter_count() {
        return chapter_count;
    }

    public void setChapter_count(int chapter_count) {
        this.chapter_count = chapter_count;
    }

    public int getShip_status() {
        return ship_status;
    }

    public void setShip_status(int ship_status) {
        this.ship_status = ship_status;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public int getShop_type() {
        return shop_type;
    }

    public void setShop_type(int shop_type) {
        this.shop_type = shop_type;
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

    public int getCreated_at() {
        return created_at;
    }

    public void setCreated_at(int created_at) {
        this.created_at = created_at;
    }

    public int getPay_states() {
        return pay_states;
    }

    public void setPay_states(int pay_states) {
        this.pay_states = pay_states;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getAddress_id() {
        return address_id;
    }

    public void setAddress_id(int address_id) {
        this.address_id = address_id;
    }

    public int getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(int coupon_id) {
        this.coupon_id = coupon_id;
    }

    public int getVip_price() {
        return vip_price;
    }

    public void setVip_price(int vip_price) {
        this.vip_price = vip_price;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getCoupon_account() {
        return coupon_account;
    }

    public void setCoupon_account(int coupon_account) {
        this.coupon_account = coupon_account;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getComment_date() {
        return comment_date;
    }

    public void setComment_date(int comment_date) {
        this.comment_date = comment_date;
    }

    public int getIs_evaluate() {
        return is_evaluate;
    }

    public void setIs_evaluate(int is_evaluate) {
        this.is_evaluate = is_evaluate;
    }

    public List<DeliveryInfo> getDeliverys() {
        return deliverys;
    }

    public void setDeliverys(List<DeliveryInfo> deliverys) {
        this.deliverys = deliverys;
    }

    public JsonElement getAddress() {
        return address;
    }

    public void setAddress(JsonElement address) {
        this.address = address;
    }

    public OrderAddress getActulAddress() {
        // The result is built from address on every call; when address is null, the method returns
        // null.
        if (address == null)
            return null;
        // A JSON null, array or primitive is not an object, so those shapes return null instead of
        // being parsed. For an object, the JSON text is serialized again and parsed into a fresh
        // OrderAddress each time the method is called.
        if (address.isJsonObject()) {
            return GsonUtils.newInstance().parseJson(address.toString(), OrderAddress.class);
        } else {
            return null;
        }
    }

    public void setActulAddress(OrderAddress actulAddress) {
        this.actulAddress = actulAddress;
    }

    public boolean isEvaluate() {

        // Only the value 1 counts as evaluated; every other value returns false.
        return is_evaluate == 1;
    }

    public int getOther_account() {
        return other_account;
    }

    public void setOther_account(int other_account) {
        this.other_account = other_account;
    }

    public int getSpell_id() {
        return spell_id;
    }

    public void setSpell_id(int spell_id) {
        this.spell_id = spell_id;
    }

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public boolean isSpellOrder() {
        // A spell_id of 0, which is the Java default when it was never set, or any negative value
        // gives false. For example, a spell_id of 12 gives true.
        return spell_id > 0;
    }
}
