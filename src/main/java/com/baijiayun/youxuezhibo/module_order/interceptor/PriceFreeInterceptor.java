package com.baijiayun.youxuezhibo.module_order.interceptor;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.youxuezhibo.module_order.mvp.model.AgainOrderModel;
import com.google.gson.JsonElement;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import www.baijiayun.module_common.config.CommonConstant;
import www.baijiayun.module_common.http.BJYNetObserver;
import www.baijiayun.module_common.taskBean.RxOrderMessage;

/**
 * Runs on every ARouter navigation. Each branch must end in onContinue or onInterrupt, or the
 * navigation stalls until it times out.
 */
@Interceptor(priority = 8, name = "price_free")
public class PriceFreeInterceptor implements IInterceptor {

    private WeakReference<Context> mContext;

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        if ("/order/again".equals(postcard.getPath())) {
            Bundle bundle = postcard.getExtras();
            // A missing shop_price counts as 0, so the item is treated as free.
            if (0 == bundle.getInt("shop_price", 0)) {
                int businessId = bundle.getInt("shop_id");
                int businessType = bundle.getInt("shop_type");
                // Free items that need an address, or have shop type 3, still open the order page.
                // Other free items are ordered directly without showing it. The single | evaluates
                // both sides, which is harmless here.
                if (bundle.getBoolean("need_address", false) | businessType == CommonConstant.SHOP_TYPE_BOOKS) {
                    callback.onContinue(postcard);
                } else {
                    postOrder(businessType, businessId, callback);
                }
            } else {
                callback.onContinue(postcard);
            }
        } else {
            callback.onContinue(postcard);
        }

    }

    @Override
    public void init(Context context) {
        mContext = new WeakReference<>(context);
    }


    /**
     * Places the order without a coupon (coupon_id 0). The callback is completed later, from the
     * request observer.
     */
    private void postOrder(final int businessType, final int businessId, final InterceptorCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("shop_id", String.valueOf(businessId));
        params.put("order_type", String.valueOf(getOrderShopType(businessType)));
        params.put("tag_type", "2");
        params.put("coupon_id", "0");
        HttpManager.getInstance().commonRequest(new AgainOrderModel().downOrder(params), new BJYNetObserver<Result<JsonElement>>() {
            @Override
            public void onPreRequest() {
            }

            @Override
            public void onSuccess(Result<JsonElement> result) {
                if (result.getStatus() == 200) {
                    // Interrupting stops the order page from opening. The bus message with code
                    // BUY_SUCCESS then reports the placed order.
                    callback.onInterrupt(null);
                    RxOrderMessage message = new RxOrderMessage(RxOrderMessage.BUY_SUCCESS, businessType, businessId);
                    RxBus.getInstanceBus().post(message);
                }
            }

            @Override
            public void onFail(ApiException e) {
                // A failed request also interrupts and passes the exception on.
                callback.onInterrupt(e);
            }

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Shop types 3, 4, 6 and 7 pass through unchanged. Any other type, for example 5, is sent as
     * order type 1.
     */
    private int getOrderShopType(int businessType) {
        switch (businessType) {
            case CommonConstant.SHOP_TYPE_BOOKS:
            case CommonConstant.SHOP_TYPE_LIBRARY:
                return businessType;
            case CommonConstant.SHOP_TYPE_FACE:
                return CommonConstant.SHOP_TYPE_FACE;
            case CommonConstant.SHOP_TYPE_SYSTEM:
                return CommonConstant.SHOP_TYPE_SYSTEM;
        }
        return CommonConstant.SHOP_TYPE_COURSE;
    }
}
