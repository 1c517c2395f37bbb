/*
 * Fetches the data behind an order checkout screen from OrderApiService through HttpManager:
 * product info, coupons, order placement and the user's delivery address. The first three methods
 * return the service observable unchanged. getDefaultAddress turns the service's list response
 * into a single-address Result, copying the message, putting the response code into status, and
 * picking one address with the private helper.
 */
package com.baijiayun.youxuezhibo.module_order.mvp.model;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.youxuezhibo.module_order.api.OrderApiService;
import com.baijiayun.youxuezhibo.module_order.bean.CouponInfoBean;
import com.baijiayun.youxuezhibo.module_order.bean.ShopInfoBean;
import com.baijiayun.youxuezhibo.module_order.mvp.contract.AgainOrderContract;
import com.google.gson.JsonElement;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;

import www.baijiayun.module_common.address.bean.AddressBean;
import www.baijiayun.module_common.bean.InfoResult;
import www.baijiayun.module_common.bean.ListResult;

public class AgainOrderModel implements AgainOrderContract.IAgainOrderModel {

    @Override
    public Observable<InfoResult<ShopInfoBean>> getShopInfo(Map<String, String> map) {
        return HttpManager.getInstance().getService(OrderApiService.class).getShopInfo(map);
    }

    @Override
    public Observable<Result<CouponInfoBean>> getCouponList(int shopId, int shopType) {
        return HttpManager.getInstance().getService(OrderApiService.class).getCouponList(shopId, shopType);
    }

    @Override
    public Observable<Result<JsonElement>> downOrder(Map<String, String> map) {
        return HttpManager.getInstance().getService(OrderApiService.class).downOrder(map);
    }

    @Override
    public Observable<Result<AddressBean>> getDefaultAddress() {
        // The map runs on each emission of the list request, so callers only ever see one chosen
        // address, or null data, instead of the full list.
        Observable<Result<AddressBean>> observable = HttpManager.getInstance().getService(OrderApiService.class).getDefaultAddress().map(new Function<ListResult<AddressBean>, Result<AddressBean>>() {
            @Override
            public Result<AddressBean> apply(ListResult<AddressBean> addressBeanListResult) throws Exception {
                Result<AddressBean> result = new Result<>();
                result.setMsg(addressBeanListResult.getMsg());
                result.setStatus(addressBeanListResult.getCode());
                result.setData(getDefaultAddress(addressBeanListResult.getData()));
                return result;
            }
        });
        return observable;
    }

    /**
     * Returns null for a null or empty list, otherwise the first address flagged as default,
     * otherwise the first address. For example, [A, B(default)] gives B, [A, B] gives A, and
     * [A(default), B(default)] gives A because the loop stops at the first match.
     */
    private AddressBean getDefaultAddress(List<AddressBean> data) {
        if (data == null || data.size() == 0)
            return null;

        for (AddressBean datum : data) {
            if (datum.isDefault())
                return datum;
        }

        return data.get(0);
    }
}
