/*
 * The model for the payment screen. Each method builds a one-entry map holding the order number
 * and returns the matching OrderApiService call as an Observable. The caller does the subscribing
 * and threading. The three payment methods differ only in the endpoint they call and in the type
 * of data they return.
 */
package com.baijiayun.youxuezhibo.module_order.mvp.model;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.youxuezhibo.module_order.api.OrderApiService;
import com.baijiayun.youxuezhibo.module_order.bean.WxPayWrapper;
import com.baijiayun.youxuezhibo.module_order.bean.ZfbPayBean;
import com.baijiayun.youxuezhibo.module_order.mvp.contract.PayOrderContract;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class PayOrderModel implements PayOrderContract.PayOrderModel {

    @Override
    public Observable<Result<WxPayWrapper>> payWx(String order_number) {
        // Returns the service call without subscribing to it, so the caller decides when it runs.
        return HttpManager.getInstance().getService(OrderApiService.class).PayWx(orderMap(order_number));
    }

    @Override
    public Observable<Result<ZfbPayBean>> payZfb(String order_number) {
        return HttpManager.getInstance().getService(OrderApiService.class).PayZfb(orderMap(order_number));
    }

    @Override
    public Observable<Result> payBalance(String order_number) {
        // Returns a raw Result with no typed data, so the caller can only check the status and
        // message.
        return HttpManager.getInstance().getService(OrderApiService.class).payBalance(orderMap(order_number));
    }

    /**
     * Builds a new HashMap on every call, so no map is shared between requests. A null
     * order_number is stored as is, because HashMap allows null values.
     */
    private Map<String, String> orderMap(String order_number) {
        Map<String, String> map = new HashMap<>();
        map.put("order_number", order_number);
        return map;
    }
}
