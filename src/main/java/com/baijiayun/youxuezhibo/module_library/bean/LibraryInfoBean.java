/*
 * Holds the data for a library item's detail page: prices in fen, the viewer's VIP, purchase and
 * collect flags, counters and the attached files. The long description is not stored here, because
 * it comes from the page at appDetailUrl. Some flags are exposed as booleans that are true only
 * when the stored value equals 1.
 */
package com.baijiayun.youxuezhibo.module_library.bean;

import java.util.List;

/**
 * 文库详情信息，价格单位为分
 */
public class LibraryInfoBean {
    private int id;
    private String name;
    private String author;
    private String img;
    /**
     * The regular price and the member price are both in fen. For example, 1990 means 19.90 yuan.
     */
    private int price;
    private int vip_price;
    private int is_vip;
    private int is_setvip;
    private int is_buy;
    private int is_collect;
    private int need_address;
    private int sales_num;
    private int browse_num;
    private String appDetailUrl;
    private List<LibraryFileBean> files;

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

    public int getVip_price() {
        return vip_price;
    }

    /**
     * This is true only for the value 1. Any other code, including 0, counts as not VIP.
     */
    public boolean isVip() {
        return is_vip == 1;
    }

    public int getIs_setvip() {
        return is_setvip;
    }

    /**
     * The raw code is exposed here, and isBuy below offers the same field as a boolean.
     */
    public int getIs_buy() {
        return is_buy;
    }

    /**
     * This is true only when is_buy is exactly 1.
     */
    public boolean isBuy() {
        return is_buy == 1;
    }

    /**
     * This is true only when is_collect is exactly 1.
     */
    public boolean isCollect() {
        return is_collect == 1;
    }

    public int getNeed_address() {
        return need_address;
    }

    public int getSales_num() {
        return sales_num;
    }

    public int getBrowse_num() {
        return browse_num;
    }

    public String getAppDetailUrl() {
        return appDetailUrl;
    }

    public List<LibraryFileBean> getFiles() {
        return files;
    }
}
