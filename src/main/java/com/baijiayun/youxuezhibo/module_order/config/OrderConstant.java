/*
 * Integer codes shared across the order module for filtering orders by status, filtering group-buy
 * orders and tracking shipping state.
 */
package com.baijiayun.youxuezhibo.module_order.config;

public interface OrderConstant {

    /**
     * 订单筛选状态
     */
    int ORDER_TYPE_ALL = 0;
    int ORDER_TYPE_UN_PAY = 1;
    int ORDER_TYPE_PAYED = 2;
    /**
     * Codes are compared by value, so this one is 8 even though it is declared between 2 and 3.
     */
    int ORDER_TYPE_UN_RECEIVE = 8;
    int ORDER_TYPE_CANCELED = 3;
    int ORDER_TYPE_IN_REFUND = 5;
    int ORDER_TYPE_REFUND = 6;
    int ORDER_TYPE_COMPLETE = 7;


    /**
     * 拼团订单筛选
     * 	1:已成团 2:未成团 3:已取消
     */
    int SPELL_TYPE_FINISHED = 1;
    int SPELL_TYPE_UNFINISHED = 2;
    int SPELL_TYPE_CANCEL = 3;

    /**
     * Shipping states run from 1 to 4, ending at complete.
     */
    int SHIP_TYPE_TO_SHIP = 1;

    int SHIP_TYPE_PART_SHIPED = 2;

    int SHIP_TYPE_SHIPED = 3;

    int SHIP_TYPE_COMPLETE = 4;
}
