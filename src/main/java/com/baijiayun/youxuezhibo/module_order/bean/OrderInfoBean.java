/*
 * Groups the order detail response from getOrderInfo: info holds the order fields as
 * OrderInfoData, and group holds OrderGroupInfo.
 */
package com.baijiayun.youxuezhibo.module_order.bean;

public class OrderInfoBean {
    private OrderInfoData info;
    private OrderGroupInfo group;

    public OrderInfoData getInfo() {
        return info;
    }

    public void setInfo(OrderInfoData info) {
        this.info = info;
    }

    public OrderGroupInfo getGroup() {
        return group;
    }

    public void setGroup(OrderGroupInfo group) {
        this.group = group;
    }
}
