/*
 * Delivery address attached to an order: recipient name, phone and address text.
 */
package com.baijiayun.youxuezhibo.module_order.bean;

/**
 * 订单的收货地址
 */
public class OrderAddress {
    private String name;
    private String mobile;
    /**
     * The full address is held as a single string, not split into parts.
     */
    private String detailed_address;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getDetailed_address() {
        return detailed_address;
    }
}
