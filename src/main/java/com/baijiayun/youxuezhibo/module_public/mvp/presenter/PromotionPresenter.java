/*
 * Handles the promoter page: checkIsBecome asks whether the user is already a promoter,
 * becomePromoter registers them, and getShareInfo requests share data for a shop item. The first
 * two both store the promoter id returned by the server in deneralizeId, and getShareInfo sends
 * that id with its request, so sharing after either call carries the user's id. Every request
 * shows the loading view first and closes it on failure or after its result is handled.
 */
package com.baijiayun.youxuezhibo.module_public.mvp.presenter;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.bean.ShareInfo;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.basic.utils.StringUtils;
import com.baijiayun.youxuezhibo.module_public.mvp.contract.PromotionContact;
import com.baijiayun.youxuezhibo.module_public.mvp.model.PromotionModel;
import com.google.gson.JsonObject;

import io.reactivex.disposables.Disposable;

import www.baijiayun.module_common.http.BJYNetObserver;
import www.baijiayun.module_common.model.CommonModel;

public class PromotionPresenter extends PromotionContact.APromotionPresenter {
    /**
     * Used only by getShareInfo to fetch share data.
     */
    private CommonModel mCommonModel;
    /**
     * Stays 0 until checkIsBecome or becomePromoter reads an id from the response; a response
     * lacking the key keeps the previous value.
     */
    private int deneralizeId;


    public PromotionPresenter(PromotionContact.IPromotionView view) {
        mView = view;
        mModel = new PromotionModel();
        mCommonModel = new CommonModel();
    }

    @Override
    public void checkIsBecome() {
        HttpManager.getInstance().commonRequest(mModel.checkIsBecome(), new BJYNetObserver<Result<JsonObject>>() {

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onPreRequest() {
                mView.showLoadV();
            }

            @Override
            public void onFail(ApiException e) {
                // Error code 210 is handled as a prompt rather than an error: the protocol dialog
                // is shown and failLoad is not called; every other code shows its message and
                // calls failLoad.
                if (e.getErrorCode() == 210) {
                    mView.showProtocolDialog();
                    mView.closeLoadV();
                } else {
                    mView.closeLoadV();
                    mView.showToastMsg(e.getMessage());
                    mView.failLoad();
                }

            }

            @Override
            public void onSuccess(Result<JsonObject> result) {
                // Only status 200 loads the promotion info and closes the loader here.
                if (result.getStatus() == 200) {
                    JsonObject data = result.getData();
                    // The check reads the key "deneralize_id", while becomePromoter reads "id".
                    if (data.has("deneralize_id")) {
                        deneralizeId = data.get("deneralize_id").getAsInt();
                    }
                    mView.loadPromotionInfo();
                    mView.closeLoadV();

                }
            }

            @Override
            public void onComplete() {

            }
        });

    }


    @Override
    public void becomePromoter() {
        HttpManager.getInstance().commonRequest(mModel.becomePromoter(), new BJYNetObserver<Result<JsonObject>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onPreRequest() {
                mView.showLoadV();
            }

            @Override
            public void onFail(ApiException e) {
                mView.closeLoadV();
                mView.showToastMsg(e.getMessage());
            }

            @Override
            public void onSuccess(Result<JsonObject> jsonObjectResult) {
                JsonObject data = jsonObjectResult.getData();
                if (data.has("id")) {
                    deneralizeId = data.get("id").getAsInt();
                }
                mView.closeLoadV();
                // Unlike checkIsBecome, the loader is closed before loading the info.
                mView.loadPromotionInfo();
            }

            @Override
            public void onComplete() {

            }

        });
    }

    @Override
    public void getShareInfo(int shopId, int shopType, int courseType) {
        // The share type comes from getShareType, and the stored deneralizeId goes in as the last
        // argument.
        HttpManager.getInstance().commonRequest(mCommonModel.getShareInfo(shopId, getShareType(shopType, courseType), -1, deneralizeId), new BJYNetObserver<Result<ShareInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onPreRequest() {
                mView.showLoadV();
            }

            @Override
            public void onFail(ApiException e) {
                mView.showToastMsg(e.getMessage());
                mView.closeLoadV();
            }

            @Override
            public void onSuccess(Result<ShareInfo> shareInfoResult) {
                // Loading is not closed on success; onComplete closes it after the share data is
                // passed on.
                mView.share(shareInfoResult.getData());
            }

            @Override
            public void onComplete() {
                mView.closeLoadV();

            }
        });

    }

    /**
     * Maps shop type 4 onto 3 and returns every other value unchanged, for example 4 gives 3 and 2
     * gives 2; courseType does not affect the result.
     */
    private int getShareType(int shopType, int courseType) {
        if (shopType == 4) {
            shopType = 3;
        }
        return shopType;
    }

    private void getPromotionProtocol() {
        // The protocol arrives as a plain string rather than a Result wrapper.
        HttpManager.getInstance().commonRequest(mModel.getPromotionProtocol(), new BJYNetObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onPreRequest() {

            }

            @Override
            public void onFail(ApiException e) {
                mView.closeLoadV();
                mView.showToastMsg(e.getMessage());
                mView.failLoad();
            }

            @Override
            public void onSuccess(String s) {
                // An empty protocol string leaves the dialog hidden and the loader as it was.
                if (!StringUtils.isEmpty(s)) {
                    mView.showProtocolDialog();
                    mView.closeLoadV();
                }

            }

            @Override
            public void onComplete() {

            }

        });
    }
}
