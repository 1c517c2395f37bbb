/*
 * Relative endpoint paths for the order module's HTTP calls, written without a leading slash.
 */
package com.baijiayun.youxuezhibo.module_order.config;

public interface OrderHttpUrlConfig {
    //订单列表
    String ORDERLIST = "api/order";
    //订单详情
    String ORDERINFO = "api/order/orderdetails";
    String BALANCE_PAY = "api/order/balance";
    String PAYWX = "api/order/wxpay";
    String PAYZFB = "api/order/alipay";
    //取消订单
    String CANCEL_ORDER = "api/order/cancelorder";
    String SHOP_INFO = "api/order/shopinfo";
    String RECEIVE = "api/order/receive";
    String ADDRESS = "api/app/address";
    /**
     * The {classify_id} placeholder has to be filled in per request before this path can be
     * called.
     */
    String ORDER_COUPON_LSIT = "api/app/userCanCouponList/classify_id={classify_id}";

    String DOWNORDER = "api/down_order";

    String POSTCOMMENTORDER="api/app/storeComment";


    String ORDER_TAG = "api/app/tags";

    /**
     * {course_id} is substituted per request, so each course gets its own tag list.
     */
    String ORDER_COMMENT_TAGS = "api/app/commenttag/{course_id}";
}
