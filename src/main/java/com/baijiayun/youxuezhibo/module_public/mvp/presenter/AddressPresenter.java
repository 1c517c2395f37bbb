/*
 * Drives the address list screen with three requests: load the list, delete an address and set the
 * default. Each goes through HttpManager.commonRequest with a BJYNetObserver that shows the loader
 * before the call and closes it on completion or failure. Each one registers its Disposable with
 * the presenter. The view is updated by list position while the server is addressed by addressId,
 * so the caller must pass a matching pair.
 */
package com.baijiayun.youxuezhibo.module_public.mvp.presenter;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.youxuezhibo.module_public.mvp.contract.AddressContact;
import com.baijiayun.youxuezhibo.module_public.mvp.model.AddressModel;

import io.reactivex.disposables.Disposable;

import java.util.List;

import www.baijiayun.module_common.address.bean.AddressBean;
import www.baijiayun.module_common.bean.ListResult;
import www.baijiayun.module_common.http.BJYNetObserver;

public class AddressPresenter extends AddressContact.IAddressPresenter {

    /**
     * Always uses a fresh AddressModel, which performs all three requests.
     */
    public AddressPresenter(AddressContact.IAddressView view) {
        mView = view;
        mModel = new AddressModel();
    }

    @Override
    public void getAddressList() {
        HttpManager.getInstance().commonRequest(mModel.getAddressList(), new BJYNetObserver<ListResult<AddressBean>>() {
            @Override
            public void onPreRequest() {
                mView.showLoadV();
            }

            @Override
            public void onSuccess(ListResult<AddressBean> result) {
                // A null or empty list shows the empty state and returns before dataSuccess, so
                // the view never receives an empty list.
                if (result.getData() == null || result.getData().size() == 0) {
                    mView.showNoData();
                    return;
                }
                List<AddressBean> data = result.getData();
                mView.dataSuccess(data);
            }

            @Override
            public void onFail(ApiException e) {
                // A failed load shows the message and also switches the view to its error state,
                // unlike the delete and set-default failures.
                mView.closeLoadV();
                mView.showToastMsg(e.getMessage());
                mView.showErrorData();
            }

            @Override
            public void onComplete() {
                mView.closeLoadV();
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscribe(disposable);
            }
        });
    }

    @Override
    public void handleDelete(int position, int addressId) {
        // position is the row the view removes on success; addressId is the server id sent in the
        // request.
        HttpManager.getInstance().commonRequest(mModel.deleteAddress(addressId), new BJYNetObserver<Result>() {
            @Override
            public void onPreRequest() {
                mView.showLoadV();
            }

            @Override
            public void onSuccess(Result result) {
                // A non-200 reply only shows the server message and is not routed to onFail, so no
                // row is removed.
                if (result.getStatus() == 200) {
                    mView.deleteAddress(position);
                } else {
                    mView.showToastMsg(result.getMsg());
                }
            }

            @Override
            public void onFail(ApiException e) {
                // A delete failure only closes the loader; no message or error state is shown.
                mView.closeLoadV();
            }

            @Override
            public void onComplete() {
                mView.closeLoadV();
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscribe(disposable);
            }
        });
    }

    @Override
    public void handleSetDefault(final int position, int addressId) {
        // As with delete, position is the row the view marks as default, and addressId is what the
        // server receives.
        HttpManager.getInstance().commonRequest(mModel.setDefault(addressId), new BJYNetObserver<Result>() {
            @Override
            public void onPreRequest() {
                mView.showLoadV();
            }

            @Override
            public void onSuccess(Result result) {
                if (result.getStatus() == 200) {
                    mView.setAddressDefault(position);
                } else {
                    // Unlike delete, a non-200 reply here goes through onFail, so the server
                    // message is shown as a toast.
                    onFail(new ApiException(result.getStatus(),result.getMsg()));
                }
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

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscribe(disposable);
            }
        });
    }
}
