/** Stand-in for the payment SDK: the Alipay result callback (state text, paid or not). */
package com.lanvevan.www.paylibs.alipay.call;

public interface AliPayStatusCall {
    void getPayAliPayStatus(String state, boolean flag);
}
