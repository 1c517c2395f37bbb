/*
 * Contract for paying an existing order, keyed by its order number, through Wx, Zfb or balance.
 * The presenter tracks the pay type as a String code, calls the matching model method, and drives
 * the view with the returned pay payloads, balance information, a confirm dialog for balance pay
 * and a success callback.
 */
package com.baijiayun.youxuezhibo.module_order.mvp.contract;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.BaseView;
import com.baijiayun.youxuezhibo.module_order.bean.WxPayBean;
import com.baijiayun.youxuezhibo.module_order.bean.WxPayWrapper;
import com.baijiayun.youxuezhibo.module_order.bean.ZfbPayBean;

import io.reactivex.Observable;

import www.baijiayun.module_common.bean.BalanceInfo;

public interface PayOrderContract {

    interface PayOrderView extends BaseView {
        /**
         * The codes are Strings, and showSelectedIv and handleChangePayType take a payType String
         * that matches them. Their values must stay distinct.
         */
        String WX_PAY = "1";
        String BALANCE_PAY = "3";
        String ALI_PAY = "2";

        /**
         * Receives a WxPayBean, a different type from the WxPayWrapper the model's payWx emits.
         */
        void SuccessWx(WxPayBean result);

        void SuccessZfb(ZfbPayBean result);

        void showBalanceView(BalanceInfo balanceDetail);

        void showPayBalanceConfirmDialog(String orderNo);

        void PaySuccess();

        void startBalanceActivity();

        /**
         * remain is the balance as an int, shown with the balance's name and image.
         */
        void showBalancePayView(int remain, String balanceName, String balanceImg);

        void showBalanceDesc(int remain, String balanceName);

        void showWxPayView();

        void showSelectedIv(String payType);

        void showAliPayView();
    }

    interface PayOrderModel extends BaseModel {
        /**
         * Each payment request needs only the order number. payBalance returns an untyped Result.
         */
        Observable<Result<WxPayWrapper>> payWx(String orderNo);

        Observable<Result<ZfbPayBean>> payZfb(String orderNo);

        Observable<Result> payBalance(String orderNo);
    }

    abstract class PayOrderPresenter extends BasePresenter<PayOrderView, PayOrderModel> {
        public abstract void getBalanceInfo();

        /**
         * This overload also carries the balance as an int, and the other takes just the pay type
         * code.
         */
        public abstract void handleChangePayType(String payType, int balance);

        public abstract void handleChangePayType(String payType);

        /**
         * payType is a String code, like the pay type constants, and shopId is the shop to order.
         */
        public abstract void handleDownloadOrder(String payType, int shopId);

        public abstract void payWx(String orderNo);

        /**
         * Takes payPrice next to the order number, while the model's payBalance takes only the
         * order number.
         */
        public abstract void payBalance(String orderNo, int payPrice);

        public abstract void payZfb(String orderNo);
    }
}
