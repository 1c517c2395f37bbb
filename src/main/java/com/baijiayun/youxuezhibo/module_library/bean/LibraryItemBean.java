/*
 * Describes one row of the library list: name, author, cover and prices in fen, plus flags for
 * group buying and coupons.
 */
package com.baijiayun.youxuezhibo.module_library.bean;

/**
 * 文库列表项，价格单位为分
 */
public class LibraryItemBean {
    private int id;
    private String name;
    private String author;
    private String img;
    private int price;
    /**
     * A group-buy flag. spell_price, also in fen, is the price that goes with it.
     */
    private int is_has_spell;
    private int spell_price;
    private int is_has_coupon;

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

    public int getPrice() {
        return price;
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
}
