/** Stand-in for the payment SDK: one WeChat pay request (the paying screen and the pay parameters from the backend). */
package com.lanvevan.www.paylibs.wxpay;

import android.app.Activity;

public class WxPayConfig {
    Activity activity;
    String appId, partnerid, prepayid, packagex, noncestr, timestamp, sign;

    public static class Builder {
        private final WxPayConfig config = new WxPayConfig();

        public Builder with(Activity activity) {
            config.activity = activity;
            return this;
        }

        public Builder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder setPartnerid(String partnerid) {
            config.partnerid = partnerid;
            return this;
        }

        public Builder setPrepayid(String prepayid) {
            config.prepayid = prepayid;
            return this;
        }

        public Builder setPackagex(String packagex) {
            config.packagex = packagex;
            return this;
        }

        public Builder setNoncestr(String noncestr) {
            config.noncestr = noncestr;
            return this;
        }

        public Builder setTimestamp(String timestamp) {
            config.timestamp = timestamp;
            return this;
        }

        public Builder setSign(String sign) {
            config.sign = sign;
            return this;
        }

        public WxPayConfig builder() {
            return config;
        }
    }
}
