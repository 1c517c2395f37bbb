/*
 * Loads one page of the current user's orders for a given payment-state filter. The user id is
 * read from AppUserInfoHelper at call time rather than passed in, so the request always targets
 * whoever is logged in when the page is requested.
 */
package com.baijiayun.youxuezhibo.module_order.mvp.model;

import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.youxuezhibo.module_order.api.OrderApiService;
import com.baijiayun.youxuezhibo.module_order.bean.OrderData;
import com.baijiayun.youxuezhibo.module_order.mvp.contract.OrderContract;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import www.baijiayun.module_common.bean.ListResult;
import www.baijiayun.module_common.helper.AppUserInfoHelper;

public class OrderModel implements OrderContract.OrderModel {
    @Override
    public Observable<ListResult<OrderData>> getOrderList(int type, int page) {
        Map<String, String> map = new HashMap<>();
        // The caller's type is sent as the "pay_states" filter, and page is passed through
        // unchanged.
        map.put("pay_states", String.valueOf(type));
        map.put("page", String.valueOf(page));
        map.put("user_id", AppUserInfoHelper.getInstance().getUserInfo().getUid());
        return HttpManager.getInstance().getService(OrderApiService.class).getOrderListData(map);
    }
}
