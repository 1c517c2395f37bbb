/**
 * Stand-in for the payment SDK: Alipay. No payment is ever made here: like a user leaving the cashier, each request
 * is answered unpaid on the main thread (a failure for an order without a signed order string, else cancelled).
 */
package com.lanvevan.www.paylibs.alipay;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class AliPayManager {
    private static final AliPayManager INSTANCE = new AliPayManager();

    public static AliPayManager getInstance() {
        return INSTANCE;
    }

    public void sendPay(final AliPayConfig config) {
        final String state = TextUtils.isEmpty(config.signedOrder) ? "支付失败" : "支付已取消";
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (config.call != null && !config.activity.isFinishing()) {
                    config.call.getPayAliPayStatus(state, false);
                }
            }
        });
    }
}
