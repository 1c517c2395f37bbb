/*
 * Submits feedback through the model and keeps a loading overlay up while it runs: the overlay is
 * shown before the request and closed on success, when the result goes to the view, and on
 * failure, when the error message is shown as a toast. The subscription is handed to addSubscribe.
 */
package com.baijiayun.youxuezhibo.module_user.mvp.presenter;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.youxuezhibo.module_user.bean.FeedbackBean;
import com.baijiayun.youxuezhibo.module_user.mvp.contract.FeedBackContract;
import com.baijiayun.youxuezhibo.module_user.mvp.model.FeedBackModel;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import www.baijiayun.module_common.http.BJYNetObserver;

public class FeedBackPresenter extends FeedBackContract.FeedBackPresenter {

    public FeedBackPresenter(FeedBackContract.FeedBackView iView) {

        this.mView = iView;
        this.mModel = new FeedBackModel();
    }

    @Override
    public void setOpinion(Map<String, String> map) {

        HttpManager.getInstance().commonRequest(mModel.setOpinion(map), new BJYNetObserver<Result<FeedbackBean>>() {

            @Override
            public void onPreRequest() {
                mView.showLoadV("提交中...");
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onSuccess(Result<FeedbackBean> feedbackBeanResult) {
                // The overlay is closed here and in onFail because onComplete does nothing.
                mView.closeLoadV();
                mView.setData(feedbackBeanResult);
            }

            @Override
            public void onFail(ApiException e) {
                mView.closeLoadV();
                mView.showToastMsg(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
