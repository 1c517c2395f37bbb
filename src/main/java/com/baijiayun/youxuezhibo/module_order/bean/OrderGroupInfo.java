/*
 * Group-buy state attached to an order: the deadline, the status, the number of people needed and
 * who has joined.
 */
package com.baijiayun.youxuezhibo.module_order.bean;

import java.util.List;

import www.baijiayun.module_common.groupbuy.bean.GroupUserItem;

/**
 * 订单详情里的拼团信息，end_time 为秒
 */
public class OrderGroupInfo {
    /**
     * end_time is in seconds, so it must be multiplied by 1000 before comparing it with
     * System.currentTimeMillis(). For example, 1000 becomes 1000000 ms.
     */
    private long end_time;
    private int status;//拼团状态
    private int user_num;//成团人数
    /**
     * The list of members who have joined. It is null if the key is absent.
     */
    private List<GroupUserItem> userList;

    public long getEnd_time() {
        return end_time;
    }

    public int getStatus() {
        return status;
    }

    public int getUser_num() {
        return user_num;
    }

    public List<GroupUserItem> getUserList() {
        return userList;
    }
}
