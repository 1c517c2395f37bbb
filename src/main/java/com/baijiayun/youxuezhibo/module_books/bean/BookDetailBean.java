/*
 * Body of the book detail response, holding the book, its group-buy data and its coupon list. Any
 * part the response leaves out stays null here.
 */
package com.baijiayun.youxuezhibo.module_books.bean;

import java.util.List;

import www.baijiayun.module_common.bean.CouponBean;
import www.baijiayun.module_common.groupbuy.bean.GroupBuyBean;

/**
 * 图书详情：图书信息、拼团、可领优惠券
 */
public class BookDetailBean {
    private BookInfoBean info;
    private GroupBuyBean spellGroup;
    private List<CouponBean> couponList;

    public BookInfoBean getInfo() {
        return info;
    }

    public GroupBuyBean getSpellGroup() {
        return spellGroup;
    }

    public List<CouponBean> getCouponList() {
        return couponList;
    }
}
