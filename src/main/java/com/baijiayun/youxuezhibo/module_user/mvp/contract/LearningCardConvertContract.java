/*
 * Declares the learning card redeem flow. The presenter takes a card id and password, and the
 * model call also needs an address id. The view offers one dialog for an existing address, one for
 * setting an address, and a success callback.
 */
package com.baijiayun.youxuezhibo.module_user.mvp.contract;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.BaseView;

import io.reactivex.Observable;

import www.baijiayun.module_common.address.bean.AddressBean;

public interface LearningCardConvertContract {


    interface ILearningCardConvertModel extends BaseModel{
        Observable<Result> convertLearningCard(String cardId, String password, String addressId);
    }

    interface ILearningCardConvertView extends BaseView{
        void showAddressDialog(AddressBean addressBean);

        void showSetAddressDialog();

        void convertSuccess();
    }

    abstract class ILearningCardConvertPresenter extends BasePresenter<ILearningCardConvertView,ILearningCardConvertModel>{

        public abstract void handleSelectAddress(AddressBean addressBean);

        public abstract void cancelConvert();

        /**
         * Unlike the model call, this takes no address, so the address id must come from elsewhere
         * in the presenter.
         */
        public abstract  void convertLearningCard(String cardId, String password);
    }
}
