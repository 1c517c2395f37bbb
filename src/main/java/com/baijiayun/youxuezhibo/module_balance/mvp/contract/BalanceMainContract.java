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
 * Contract for the balance screen. The view only opens pages: it is handed the first party and the
 * rules text for the protocol page, or a shop id for the payment page.
 */
public interface BalanceMainContract {
    interface IBalanceMainModel extends BaseModel {
        Observable<Result<UserAccountBean>> getAccountInfo();

        Observable<ListResult<ChargeInfoBean>> getChargeInfo();
    }

    interface IBalanceMainView extends MultiStateView {
        void showContent(BalanceMainBean data);

        void startProtocolActivity(String firstParty, String balanceRules);

        /**
         * Receives the charge option's shop id as a String.
         */
        void startChargePayActivity(String shopId);
    }

    abstract class ABalanceMainPresenter extends BasePresenter<IBalanceMainView, IBalanceMainModel> {
        public abstract void getBalanceInfo();

        public abstract void handleItemClick(ChargeInfoBean chargeInfoBean);

        public abstract void handleChargeClick();

        public abstract void handleProtocolClick();
    }
}
