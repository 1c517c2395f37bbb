/*
 * One book, read-only through getters and used both in lists and on the detail page. Most flags
 * are kept as raw ints. isVip and isCollection turn their flag into a boolean by testing for
 * exactly 1, so 0 or any other value reads as false.
 */
package com.baijiayun.youxuezhibo.module_books.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 图书：列表项与详情共用，价格单位为分
 */
public class BookInfoBean {
    private int id;
    private String name;
    private String author;
    private String img;
    /**
     * abstract is a Java keyword, so the field has another name and Gson's SerializedName maps it
     * to the abstract key.
     */
    @SerializedName("abstract")
    private String abstractX;
    private int price;
    private int vip_price;
    private int is_vip;
    private int is_setvip;
    private int is_buy;
    private int is_collect;
    private int inventory;
    private String appDetailUrl;
    private int is_has_spell;
    private int spell_price;
    private int is_has_coupon;
    /**
     * grade is the only float, so ratings can hold fractions; every other number is a whole int.
     */
    private float grade;
    private int comment_num;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAuthor() {
        return author;
    }

    public String getImg() {
        return img;
    }

    public String getAbstractX() {
        return abstractX;
    }

    public int getPrice() {
        return price;
    }

    public int getVip_price() {
        return vip_price;
    }

    public boolean isVip() {
        return is_vip == 1;
    }

    /**
     * Flags without a boolean helper return the raw value, and callers compare it themselves.
     */
    public int getIs_setvip() {
        return is_setvip;
    }

    public int getIs_buy() {
        return is_buy;
    }

    public boolean isCollection() {
        return is_collect == 1;
    }

    public int getInventory() {
        return inventory;
    }

    public String getAppDetailUrl() {
        return appDetailUrl;
    }

    public int getIs_has_spell() {
        return is_has_spell;
    }

    public int getSpell_price() {
        return spell_price;
    }

    public int getIs_has_coupon() {
        return is_has_coupon;
    }

    public float getGrade() {
        return grade;
    }

    public int getComment_num() {
        return comment_num;
    }
}
