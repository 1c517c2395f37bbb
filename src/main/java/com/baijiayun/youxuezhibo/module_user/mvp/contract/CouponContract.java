/*
 * Declares the coupon list MVP trio: a model that fetches a page of coupons from a map of request
 * options, a view that receives the beans, and a presenter with two ways of requesting them.
 */
package com.baijiayun.youxuezhibo.module_user.mvp.contract;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.MultiStateView;
import com.baijiayun.youxuezhibo.module_user.bean.CouponBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import www.baijiayun.module_common.bean.ListItemResult;

public interface CouponContract {


    interface ICouponModel extends BaseModel {
        Observable<ListItemResult<CouponBean>> getCoupon(Map<String, String> options);
    }

    interface ICouponView extends MultiStateView {
        /**
         * The isRefresh flag comes back with the data and with loadFinish, so the view knows which
         * kind of request finished.
         */
        void dataSuccess(List<CouponBean> couponBeans, boolean isRefresh );

        void loadFinish(boolean isRefresh);
    }

    abstract class ICouponPresenter extends BasePresenter<ICouponView, ICouponModel> {

        public abstract void getCouponList(int type);

        public abstract void getCouponList(boolean isRefresh, boolean isShowLoad);
    }
}
