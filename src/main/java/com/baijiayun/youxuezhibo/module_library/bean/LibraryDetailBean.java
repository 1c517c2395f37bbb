/*
 * Holds the library detail response: group-buy data, the main library info and any coupons. Each
 * field stays null until it is set.
 */
package com.baijiayun.youxuezhibo.module_library.bean;

import java.util.List;

import www.baijiayun.module_common.bean.CouponBean;
import www.baijiayun.module_common.groupbuy.bean.GroupBuyBean;

public class LibraryDetailBean {

  private GroupBuyBean spellGroup;
  private LibraryInfoBean info;
  private List<CouponBean> couponList;


  public GroupBuyBean getSpellGroup() {
    return spellGroup;
  }

  public void setSpellGroup(GroupBuyBean spellGroup) {
    this.spellGroup = spellGroup;
  }

  public LibraryInfoBean getInfo() {
    return info;
  }

  public void setInfo(LibraryInfoBean info) {
    this.info = info;
  }

  public List<CouponBean> getCouponList() {
    return couponList;
  }

  public void setCouponList(List<CouponBean> couponList) {
    this.couponList = couponList;
  }
}
