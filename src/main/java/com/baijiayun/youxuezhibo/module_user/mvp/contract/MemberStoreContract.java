/*
 * Declares the VIP purchase MVP trio. The presenter receives a VipInfoBean, tracks a selected plan
 * by position and handles buying. The model posts order arguments and returns DownOrderData. The
 * view updates the selection state and opens payment.
 */
package com.baijiayun.youxuezhibo.module_user.mvp.contract;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.BaseView;
import com.baijiayun.youxuezhibo.module_user.bean.VipInfoBean;

import io.reactivex.Observable;

import java.util.Map;

import www.baijiayun.module_common.bean.DownOrderData;
import www.baijiayun.module_common.bean.ListResult;

public interface MemberStoreContract {

    interface IMemberStoreModel extends BaseModel{
        Observable<ListResult<DownOrderData>> downOrder(Map<String, String> args);
    }

    interface IMemberStoreView extends BaseView{
        void handleSelectionChanged(int position, boolean flag);

        /**
         * Receives the values needed to open the payment screen for a placed order.
         */
        void startPayActivity(String id, int index, String type, int orderType);
    }

    abstract class IMemberStorePresenter extends BasePresenter<IMemberStoreView,IMemberStoreModel>{

        public abstract void selectVip(int position);

        public abstract void handleBuy();

        public abstract void setVipInfo(VipInfoBean vipInfoBean);
    }

}
