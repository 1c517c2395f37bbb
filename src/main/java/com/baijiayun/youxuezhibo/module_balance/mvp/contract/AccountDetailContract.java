/*
 * Declares the MVP parts of the account detail screen. The model returns change records as an
 * Observable of ListResult, and the presenter's getAccountDetailInfo drives the request. The view
 * gets the list through dataSuccess, and other screen states are left to MultiStateView.
 */
package com.baijiayun.youxuezhibo.module_balance.mvp.contract;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.MultiStateView;
import com.baijiayun.youxuezhibo.module_balance.bean.ChangeItemBean;

import io.reactivex.Observable;

import java.util.List;

import www.baijiayun.module_common.bean.ListResult;

public interface AccountDetailContract {
    interface IAccountDetailModel extends BaseModel {
        Observable<ListResult<ChangeItemBean>> getAccountDetailInfo();
    }

    interface IAccountDetailView extends MultiStateView {
        void dataSuccess(List<ChangeItemBean> changeItemBeans);
    }

    abstract class AAccountDetailPresenter extends BasePresenter<IAccountDetailView, IAccountDetailModel> {
        public abstract void getAccountDetailInfo();
    }
}
