/*
 * Fetches the newest notice through NoticeModel and HttpManager's common request, and drives the
 * view's loading indicator around that single request. The view's loading indicator is shown at
 * pre-request and closed on either completion or failure. On success it hands only the Message
 * nested in the result's data to the view, not the whole bean.
 */
package com.baijiayun.youxuezhibo.module_public.mvp.presenter;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.youxuezhibo.module_public.bean.NewestNoticeBean;
import com.baijiayun.youxuezhibo.module_public.mvp.contract.NoticeContract;
import com.baijiayun.youxuezhibo.module_public.mvp.model.NoticeModel;

import io.reactivex.disposables.Disposable;

import www.baijiayun.module_common.http.BJYNetObserver;

public class NoticePresenter extends NoticeContract.NoticePresenter {
    /**
     * The view is stored before the model is created; both are the base presenter fields that
     * getNoticeInfo reads.
     */
    public NoticePresenter(NoticeContract.INoticeView view) {
        mView = view;
        mModel = new NoticeModel();
    }

    @Override
    public void getNoticeInfo() {
        HttpManager.getInstance().commonRequest(mModel.getNoticeInfo(), new BJYNetObserver<Result<NewestNoticeBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onPreRequest() {
                mView.showLoadV();
            }

            @Override
            public void onSuccess(Result<NewestNoticeBean> notice) {
                // Unwraps two levels, Result then NewestNoticeBean, so the view only ever receives
                // the Message part.
                NewestNoticeBean.Message message = notice.getData().getMessage();
                mView.dataSuccess(message);

            }

            @Override
            public void onFail(ApiException e) {
                mView.showToastMsg(e.getMessage());
                // A failed request closes the loader here because the failure path does not reach
                // onComplete's close.
                mView.closeLoadV();
            }

            @Override
            public void onComplete() {
                mView.closeLoadV();
            }
        });
    }
}
