/*
 * Drives the order payment screen: every request goes through HttpManager.commonRequest with a
 * BJYNetObserver that shows a loading view before the call, closes it on success or failure, shows
 * the error text on failure, and passes its Disposable to addSubscribe so the base presenter can
 * cancel it. getBalanceInfo caches a BalanceInfo that payBalance(String, int) and both
 * handleChangePayType overloads read, so that request must have succeeded before those are called.
 * handleDownloadOrder places an order, takes an order number from the response and then chains
 * into payZfb or payWx. Balance payment takes two calls: the price overload chooses between a
 * confirm dialog and the balance screen, and the single-argument payBalance sends the actual
 * request.
 */
package com.baijiayun.youxuezhibo.module_order.mvp.presenter;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.basic.utils.GsonUtils;
import com.baijiayun.youxuezhibo.module_order.bean.WxPayWrapper;
import com.baijiayun.youxuezhibo.module_order.bean.ZfbPayBean;
import com.baijiayun.youxuezhibo.module_order.mvp.contract.PayOrderContract;
import com.baijiayun.youxuezhibo.module_order.mvp.model.AgainOrderModel;
import com.baijiayun.youxuezhibo.module_order.mvp.model.PayOrderModel;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.nj.baijiayun.logger.log.Logger;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import www.baijiayun.module_common.bean.BalanceInfo;
import www.baijiayun.module_common.bean.DownOrderData;
import www.baijiayun.module_common.config.CommonConstant;
import www.baijiayun.module_common.helper.BalanceConfigHelper;
import www.baijiayun.module_common.http.BJYNetObserver;

public class PayOrderPresenter extends PayOrderContract.PayOrderPresenter {

    /**
     * Set only in getBalanceInfo's success callback; handleChangePayType(String, int) later
     * overwrites its remain value in place.
     */
    private BalanceInfo balanceInfo;

    /**
     * mModel supplies the payZfb, payWx and payBalance request observables; the order-placing
     * request uses a separate model.
     */
    public PayOrderPresenter(PayOrderContract.PayOrderView view) {
        mView = view;
        mModel = new PayOrderModel();
    }

    /**
     * Requests payment data for an existing order number and hands the unwrapped ZfbPayBean to the
     * view; onComplete stays empty because the success and fail callbacks already close the
     * loading view.
     */
    @Override
    public void payZfb(String order_number) {
        HttpManager.getInstance()
                .commonRequest(mModel.payZfb(order_number), new BJYNetObserver<Result<ZfbPayBean>>() {
                    @Override
                    public void onPreRequest() {
                        mView.showLoadV("下单中...");
                    }

                    @Override
                    public void onSuccess(Result<ZfbPayBean> zfbPayBeanResult) {
                        mView.closeLoadV();
                        mView.SuccessZfb(zfbPayBeanResult.getData());
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.closeLoadV();
                        mView.showToastMsg(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same flow as payZfb, except the view receives the response object nested inside the
     * WxPayWrapper rather than the wrapper itself.
     */
    @Override
    public void payWx(String order_number) {
        HttpManager.getInstance()
                .commonRequest(mModel.payWx(order_number), new BJYNetObserver<Result<WxPayWrapper>>() {
                    @Override
                    public void onPreRequest() {
                        mView.showLoadV("下单中...");
                    }

                    @Override
                    public void onSuccess(Result<WxPayWrapper> wxPayResult) {
                        mView.closeLoadV();
                        mView.SuccessWx(wxPayResult.getData().getResponse());
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.closeLoadV();
                        mView.showToastMsg(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Unlike the other requests, this one comes from BalanceConfigHelper instead of mModel and
     * delivers BalanceInfo directly, without a Result wrapper.
     */
    @Override
    public void getBalanceInfo() {
        HttpManager.getInstance()
                .commonRequest(BalanceConfigHelper.getBalanceInfo(), new BJYNetObserver<BalanceInfo>() {
                    @Override
                    public void onPreRequest() {
                        mView.showLoadV();
                    }

                    @Override
                    public void onSuccess(BalanceInfo balanceConfigBean) {
                        // Cached so that payBalance and handleChangePayType can read the balance
                        // later without another request.
                        balanceInfo = balanceConfigBean;
                        mView.showBalanceView(balanceInfo);
                        mView.closeLoadV();
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.closeLoadV();
                        mView.showToastMsg(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Places a new order for shopId with fixed fields (tag_type 2, the balance shop type as
     * order_type, coupon_id 0), then pays the returned order with the chosen pay type.
     */
    @Override
    public void handleDownloadOrder(String currentPayType, int shopId) {
        Map<String, String> map = new HashMap<>();
        map.put("shop_id", String.valueOf(shopId));
        map.put("tag_type", "2");
        map.put("order_type", String.valueOf(CommonConstant.SHOP_TYPE_BALANCE));
        map.put("coupon_id", "0");

        HttpManager.getInstance()
                .commonRequest(new AgainOrderModel().downOrder(map), new BJYNetObserver<Result<JsonElement>>() {
                    @Override
                    public void onPreRequest() {
                        mView.showLoadV();
                    }

                    @Override
                    public void onSuccess(Result<JsonElement> downOrderBeanResult) {
                        // The loading view closes before parsing; the chained payZfb or payWx
                        // opens its own loading view.
                        mView.closeLoadV();
                        JsonElement jsonElement = downOrderBeanResult.getData();
                        DownOrderData downOrderBean = null;
                        // The data may be an object that wraps the order under order_data, or an
                        // array whose first element is used. Any other shape, or an object without
                        // order_data, leaves downOrderBean null.
                        if (jsonElement.isJsonObject()) {
                            JsonObject jsonObject = jsonElement.getAsJsonObject();
                            if (jsonObject.has("order_data")) {
                                // order_data is turned back into JSON text because GsonUtils
                                // parses from a string here.
                                String orderJson = jsonObject.get("order_data").toString();

                                downOrderBean = GsonUtils.newInstance().parseJson(orderJson, DownOrderData.class);
                            }
                        } else if (jsonElement.isJsonArray()) {
                            List<DownOrderData> orderList = null;
                            try {
                                orderList = GsonUtils.newInstance().readJsonArray(jsonElement.toString(), DownOrderData.class);
                            } catch (JSONException e) {
                                // A parse failure is only logged; orderList stays null and no
                                // payment follows.
                                Logger.e(e.getMessage());
                            }
                            downOrderBean = orderList == null || orderList.isEmpty() ? null : orderList.get(0);
                        }

                        // When no order could be extracted, the flow stops silently, with no
                        // message to the user.
                        if (downOrderBean != null) {
                            // Every pay type other than ALI_PAY takes the payWx branch.
                            if (PayOrderContract.PayOrderView.ALI_PAY.equals(currentPayType)) {
                                payZfb(downOrderBean.getOrder_number());//支付宝
                            } else {
                                payWx(downOrderBean.getOrder_number());//微信
                            }
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.closeLoadV();
                        mView.showToastMsg(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        ;

    }

    /**
     * Compares the price with the cached remaining balance. A price strictly below it shows the
     * confirm dialog; an equal or higher price opens the balance screen. For example, with remain
     * 100, price 99 confirms and price 100 opens the screen. No request is sent from here.
     */
    @Override
    public void payBalance(String order_number, int pay_price) {
        if (pay_price < balanceInfo.getRemain()) {
            mView.showPayBalanceConfirmDialog(order_number);
        } else {
            mView.startBalanceActivity();
        }
    }

    /**
     * Sends the balance payment request for the order. The price overload never calls this itself.
     * On success only PaySuccess is signalled, and the body of the Result is not read.
     */
    public void payBalance(String order_number) {
        HttpManager.getInstance()
                .commonRequest(mModel.payBalance(order_number), new BJYNetObserver<Result>() {
                    @Override
                    public void onPreRequest() {
                        mView.showLoadV();
                    }

                    @Override
                    public void onSuccess(Result result) {
                        mView.closeLoadV();
                        mView.PaySuccess();
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.closeLoadV();
                        mView.showToastMsg(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Marks the chosen type in the view first, then shows its panel. BALANCE_PAY reads remain,
     * name and image from the cached balanceInfo. A type that matches no case only updates the
     * selection, and a null type throws because a String switch calls hashCode.
     */
    @Override
    public void handleChangePayType(String currentPayType) {
        mView.showSelectedIv(currentPayType);
        switch (currentPayType) {
            case PayOrderContract.PayOrderView.ALI_PAY:
                mView.showAliPayView();
                break;
            case PayOrderContract.PayOrderView.WX_PAY:
                mView.showWxPayView();
                break;
            case PayOrderContract.PayOrderView.BALANCE_PAY:
                mView.showBalancePayView(balanceInfo.getRemain(), balanceInfo.getConfig().getBalance_name(),
                        balanceInfo.getConfig().getBalance_img());
        }
    }

    /**
     * Overwrites the cached remaining balance with the given value, so later payBalance
     * comparisons use it, then refreshes the balance panel and the description text.
     */
    @Override
    public void handleChangePayType(String currentPayType, int balance) {
        balanceInfo.setRemain(balance);
        mView.showBalancePayView(balanceInfo.getRemain(), balanceInfo.getConfig().getBalance_name(),
                balanceInfo.getConfig().getBalance_img());
        mView.showBalanceDesc(balance, balanceInfo.getConfig().getBalance_name());
    }
}
