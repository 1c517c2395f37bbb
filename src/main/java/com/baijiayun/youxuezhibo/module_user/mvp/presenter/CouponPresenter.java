/*
 * Drives the paged coupon list. The type overload stores the coupon state filter and starts a
 * fresh first load; the other overload reuses that filter to refresh or fetch the next page. Each
 * request sends a one-based page number and a page size of 10, and the page counter advances only
 * after data reaches the view.
 */
package com.baijiayun.youxuezhibo.module_user.mvp.presenter;

import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.youxuezhibo.module_user.bean.CouponBean;
import com.baijiayun.youxuezhibo.module_user.mvp.contract.CouponContract;
import com.baijiayun.youxuezhibo.module_user.mvp.model.CouponModel;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import www.baijiayun.module_common.bean.ListItemResult;
import www.baijiayun.module_common.http.BJYNetObserver;

public class CouponPresenter extends CouponContract.ICouponPresenter {
    /**
     * Coupon state filter kept between calls; -1 sends no states parameter, and it stays 0 until
     * the type overload sets it.
     */
    private int mCouponType;
    /**
     * Number of pages already loaded; the request asks for page + 1.
     */
    private int page = 0;
    public CouponPresenter(CouponContract.ICouponView iView) {
        this.mView = iView;
        this.mModel = new CouponModel();
    }

    @Override
    public void getCouponList(int type) {
        mCouponType = type;
        getCouponList(true,true);
    }

    @Override
    public void getCouponList(boolean refresh, boolean first) {

        // A refresh restarts at the first page, e.g. after two pages page is 2, and a refresh
        // resets it so page 1 is requested.
        if (refresh) {
            page = 0;
        }
        Map<String, String> map = new HashMap<>();
        if (mCouponType != -1) {
            map.put("states", String.valueOf(mCouponType));
        }

        map.put("page", String.valueOf(page + 1));
        map.put("limit", "10");

        HttpManager.getInstance().commonRequest(mModel.getCoupon(map),
                new BJYNetObserver<ListItemResult<CouponBean>>() {
                    @Override
                    public void onPreRequest() {
                        if(first){
                            mView.showLoadView();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(ListItemResult<CouponBean> couponBeanResult) {
                        List<CouponBean> couponList = couponBeanResult.getList();
                        // A non-empty list, or any load-more response even when empty, counts as
                        // data; only an empty or null refresh shows the no-data state.
                        if (couponList != null && couponList.size() != 0 ||
                                !refresh) {
                            page++;
                            mView.dataSuccess(couponList, refresh);
                            // A full page hints that more may follow, e.g. 10 items passes true
                            // and 7 passes false.
                            mView.loadFinish(couponList != null && couponList.size() >= 10);
                        } else {
                            mView.showNoData();
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.showErrorData();
                        mView.showToastMsg(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
