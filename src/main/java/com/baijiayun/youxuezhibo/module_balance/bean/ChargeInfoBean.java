/*
 * A read-only top-up option. price and balance_price are separate fields, so the balance granted
 * does not have to equal the amount paid.
 */
package com.baijiayun.youxuezhibo.module_balance.bean;

/**
 * 充值档位：支付金额 price（分）可得余额 balance_price（分）
 */
public class ChargeInfoBean {
    private String id;
    private int price;
    private int balance_price;

    public String getId() {
        return id;
    }

    public int getPrice() {
        return price;
    }

    public int getBalance_price() {
        return balance_price;
    }
}
