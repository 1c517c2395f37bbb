/*
 * Loads the account's change records through the model and routes the outcome to the view. Before
 * the request the view shows loading; on success it shows either an empty state or the list; on
 * failure it shows an error state and a toast. The request's Disposable is handed to addSubscribe
 * so the base presenter holds it.
 */
package com.baijiayun.youxuezhibo.module_balance.mvp.presenter;

import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.youxuezhibo.module_balance.bean.ChangeItemBean;
import com.baijiayun.youxuezhibo.module_balance.mvp.contract.AccountDetailContract;
import com.baijiayun.youxuezhibo.module_balance.mvp.model.AccountDetailModel;

import io.reactivex.disposables.Disposable;

import www.baijiayun.module_common.bean.ListResult;
import www.baijiayun.module_common.http.BJYNetObserver;

public class AccountDetailPresenter extends AccountDetailContract.AAccountDetailPresenter {

    /**
     * getAccountDetailInfo uses the inherited mView and mModel, so both are set here before any
     * request can run.
     */
    public AccountDetailPresenter(AccountDetailContract.IAccountDetailView view) {
        mView = view;
        mModel = new AccountDetailModel();
    }

    @Override
    public void getAccountDetailInfo() {
        HttpManager.getInstance().commonRequest(mModel.getAccountDetailInfo(), new BJYNetObserver<ListResult<ChangeItemBean>>() {
            @Override
            public void onPreRequest() {
                mView.showLoadView();
            }

            @Override
            public void onSuccess(ListResult<ChangeItemBean> changeItemBeanListResult) {
                // A null list and an empty list both lead to showNoData, so dataSuccess only
                // receives a list with at least one item.
                if (changeItemBeanListResult.getList() == null || changeItemBeanListResult.getList().size() == 0) {
                    mView.showNoData();
                } else {
                    mView.dataSuccess(changeItemBeanListResult.getList());
                }

            }

            @Override
            public void onFail(ApiException e) {
                mView.showErrorData();
                // The toast text is the exception's own message, shown after the view has switched
                // to its error state.
                mView.showToastMsg(e.getMessage());
            }

            @Override
            public void onSubscribe(Disposable d) {
                // This is the only place this request's subscription reaches the base presenter.
                addSubscribe(d);
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
