/*
 * Model layer for the coupon list: it hands the caller's query map, unchanged, to the coupon
 * endpoint of the service interface that the shared HttpManager instance supplies, and returns the
 * resulting Observable.
 */
package com.baijiayun.youxuezhibo.module_user.mvp.model;

import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.youxuezhibo.module_user.bean.CouponBean;
import com.baijiayun.youxuezhibo.module_user.config.HttpApiService;
import com.baijiayun.youxuezhibo.module_user.mvp.contract.CouponContract;

import io.reactivex.Observable;

import java.util.Map;

import www.baijiayun.module_common.bean.ListItemResult;

public class CouponModel implements CouponContract.ICouponModel {
    @Override
    public Observable<ListItemResult<CouponBean>> getCoupon(Map<String, String> map) {
        return HttpManager.getInstance().getService(HttpApiService.class)
                .getCoupon(map);
    }
}
