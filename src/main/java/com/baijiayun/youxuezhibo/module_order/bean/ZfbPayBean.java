/*
 * Holds one string, the signed order string for the payment call.
 */
package com.baijiayun.youxuezhibo.module_order.bean;

/**
 * 支付宝支付参数：已签名的订单串
 */
public class ZfbPayBean {
    /**
     * The signed string is kept as received and used as is.
     */
    private String response;

    public String getResponse() {
        return response;
    }
}
