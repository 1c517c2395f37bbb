/*
 * Handles choosing a VIP plan and ordering it. selectVip keeps at most one plan selected and tells
 * the view which positions to turn off and on. handleBuy then orders the selected child of the
 * stored VIP info and, on success, opens payment with the first returned order. setVipInfo must be
 * called before buying so that the position can be resolved to a plan id.
 */
package com.baijiayun.youxuezhibo.module_user.mvp.presenter;

import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.youxuezhibo.module_user.bean.VipInfoBean;
import com.baijiayun.youxuezhibo.module_user.mvp.contract.MemberStoreContract;
import com.baijiayun.youxuezhibo.module_user.mvp.model.MemberStoreModel;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import www.baijiayun.module_common.bean.DownOrderData;
import www.baijiayun.module_common.bean.ListResult;
import www.baijiayun.module_common.http.BJYNetObserver;

public class MemberStorePresenter extends MemberStoreContract.IMemberStorePresenter {
    /**
     * Selected plan position; -1 means none.
     */
    private int mCurrentVip = -1;
    private VipInfoBean mVipInfo;

    public MemberStorePresenter(MemberStoreContract.IMemberStoreView iView) {
        this.mView = iView;
        this.mModel = new MemberStoreModel();
    }

    @Override
    public void selectVip(int position) {
        // Tapping the selected position again deselects it, e.g. with 2 selected, tapping 2 turns
        // 2 off and sets mCurrentVip to -1.
        if (mCurrentVip == position) {
            mView.handleSelectionChanged(mCurrentVip, false);
            mCurrentVip = -1;
        } else {
            // Switching plans clears the old highlight first, e.g. with 1 selected, tapping 3
            // turns 1 off and then 3 on.
            if (mCurrentVip != -1) {
                mView.handleSelectionChanged(mCurrentVip, false);
            }
            mCurrentVip = position;
            mView.handleSelectionChanged(mCurrentVip, true);
        }
    }

    @Override
    public void setVipInfo(VipInfoBean vipData) {
        mVipInfo = vipData;
    }

    @Override
    public void handleBuy() {
        if (mCurrentVip == -1) {
            mView.showToastMsg("请选择vip类型");
            return;
        }
        Map<String, String> downOrderMap = new HashMap<>();
        // The position indexes the child list of mVipInfo, so it must match the order in which the
        // view lists the plans.
        downOrderMap.put("shop_id", String.valueOf(mVipInfo.getChild().get(mCurrentVip).getId()));
        downOrderMap.put("order_type", "5");
        downOrderMap.put("tag_type", "2");

        HttpManager.getInstance().commonRequest(
                mModel.downOrder(downOrderMap),
                new BJYNetObserver<ListResult<DownOrderData>>() {
                    @Override
                    public void onPreRequest() {
                        mView.showLoadV();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(ListResult<DownOrderData> downOrderBeanResult) {
                        // Only the first order in the returned list is used for payment.
                        DownOrderData order = downOrderBeanResult.getData().get(0);
                        mView.startPayActivity(order.getOrder_number(), order.getOrder_price(), order.getShop_type(), order.getShop_id());
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.closeLoadV();
                        mView.showToastMsg(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        mView.closeLoadV();
                    }
                });
    }
}
