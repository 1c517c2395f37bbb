package com.baijiayun.youxuezhibo.module_balance.mvp.contract;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.MultiStateView;
import com.baijiayun.youxuezhibo.module_balance.bean.BalanceMainBean;
import com.baijiayun.youxuezhibo.module_balance.bean.ChargeInfoBean;

import io.reactivex.Observable;

import www.baijiayun.module_common.bean.ListResult;
import www.baijiayun.module_common.bean.UserAccountBean;

/**
 * Contract for the balance screen. The view only opens pages: it is handed a title and URL for the
 * protocol page, or a URL for the payment page.
 */
public interface BalanceMainContract {
    interface IBalanceMainModel extends BaseModel {
        Observable<Result<UserAccountBean>> getAccountInfo();

        Observable<ListResult<ChargeInfoBean>> getChargeInfo();
    }

    interface IBalanceMainView extends MultiStateView {
        void showContent(BalanceMainBean data);

        void startProtocolActivity(String title, String url);

        /**
         * Receives a finished URL and does not build it.
         */
        void startChargePayActivity(String url);
    }

    abstract class ABalanceMainPresenter extends BasePresenter<IBalanceMainView, IBalanceMainModel> {
        public abstract void getBalanceInfo();

        public abstract void handleItemClick(ChargeInfoBean chargeInfoBean);

        public abstract void handleChargeClick();

        public abstract void handleProtocolClick();
    }
}
