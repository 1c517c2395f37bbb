/*
 * Converts a learning card and tracks the delivery address the user picked. An address chosen
 * through handleSelectAddress is remembered and its id sent with the next conversion, while
 * cancelConvert forgets it. A failure with code 210 asks the view to show the set-address dialog
 * instead of the error text.
 */
package com.baijiayun.youxuezhibo.module_user.mvp.presenter;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.youxuezhibo.module_user.mvp.contract.LearningCardConvertContract;
import com.baijiayun.youxuezhibo.module_user.mvp.model.LearningCardConvertModel;

import io.reactivex.disposables.Disposable;

import www.baijiayun.module_common.address.bean.AddressBean;
import www.baijiayun.module_common.http.BJYNetObserver;

public class LearningCardConvertPresenter extends LearningCardConvertContract.ILearningCardConvertPresenter {

    /**
     * Address chosen for delivery; null means none, so no address id is sent.
     */
    private AddressBean selectedAddress;

    public LearningCardConvertPresenter(LearningCardConvertContract.ILearningCardConvertView view) {
        this.mView = view;
        this.mModel = new LearningCardConvertModel();
    }

    @Override
    public void convertLearningCard(String codeNumber, String password) {
        // Address id as a string, or null when none is chosen, which makes the model omit it.
        String addressId = selectedAddress == null ? null : String.valueOf(selectedAddress.getId());
        HttpManager.getInstance().commonRequest(mModel.convertLearningCard(codeNumber, password, addressId), new BJYNetObserver<Result>() {
            @Override
            public void onPreRequest() {
                mView.showLoadV();
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onSuccess(Result result) {
                mView.convertSuccess();
            }

            @Override
            public void onFail(ApiException e) {
                // Error code 210 is handled by prompting for an address; any other code shows the
                // server message.
                if (e.getErrorCode() == 210) {
                    mView.showSetAddressDialog();
                } else {
                    mView.showToastMsg(e.getMessage());
                }
                // The loading view is closed in both onFail and onComplete, so it is dismissed on
                // either path.
                mView.closeLoadV();
            }

            @Override
            public void onComplete() {
                mView.closeLoadV();
            }
        });
    }

    @Override
    public void handleSelectAddress(AddressBean address) {
        selectedAddress = address;
        mView.showAddressDialog(address);
    }

    @Override
    public void cancelConvert() {
        selectedAddress = null;
    }
}
