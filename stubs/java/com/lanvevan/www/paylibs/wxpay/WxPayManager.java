/**
 * Stand-in for the payment SDK: WeChat pay. No payment is ever made here: a complete request is answered
 * as the app's WeChat result screen would answer a cancelled payment, with RxPayMessage PAY_CANCEL on the RxBus;
 * an incomplete one (a parameter missing) is refused at once, as the WeChat API refuses it, and answers nothing.
 */
package com.lanvevan.www.paylibs.wxpay;

import android.text.TextUtils;

import com.baijiayun.basic.rxbus.RxBus;

import www.baijiayun.module_common.taskBean.RxPayMessage;

public class WxPayManager {
    private static final WxPayManager INSTANCE = new WxPayManager();

    public static WxPayManager getInstance() {
        return INSTANCE;
    }

    public void sendPay(WxPayConfig config) {
        for (String s : new String[]{config.appId, config.partnerid, config.prepayid, config.packagex, config.noncestr, config.timestamp, config.sign}) {
            if (TextUtils.isEmpty(s)) return;
        }
        RxBus.getInstanceBus().post(new RxPayMessage(RxPayMessage.PAY_CANCEL));
    }
}
