/** Stand-in for the payment SDK: one Alipay request (the paying screen, the signed order, the result callback). */
package com.lanvevan.www.paylibs.alipay;

import android.app.Activity;

import com.lanvevan.www.paylibs.alipay.call.AliPayStatusCall;

public class AliPayConfig {
    Activity activity;
    String signedOrder;
    AliPayStatusCall call;

    public static class Builder {
        private final AliPayConfig config = new AliPayConfig();

        public Builder with(Activity activity) {
            config.activity = activity;
            return this;
        }

        public Builder setSignedOrder(String signedOrder) {
            config.signedOrder = signedOrder;
            return this;
        }

        public Builder setmCall(AliPayStatusCall call) {
            config.call = call;
            return this;
        }

        public AliPayConfig builder() {
            return config;
        }
    }
}
