/*
 * Builds the balance screen from three sources fetched together: balance config, user account and
 * charge options. Observable.zip merges them into one Result. A successful load stores the merged
 * data and preselects the first charge option, and the click handlers act on that stored state.
 * handleChargeClick does nothing until an option is selected. handleProtocolClick reads
 * balanceData, which only onSuccess assigns, so it expects a completed load.
 */
package com.baijiayun.youxuezhibo.module_balance.mvp.presenter;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.youxuezhibo.module_balance.bean.BalanceMainBean;
import com.baijiayun.youxuezhibo.module_balance.bean.ChargeInfoBean;
import com.baijiayun.youxuezhibo.module_balance.mvp.contract.BalanceMainContract;
import com.baijiayun.youxuezhibo.module_balance.mvp.model.BalanceMainModel;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function3;

import java.util.List;

import www.baijiayun.module_common.bean.BalanceConfigBean;
import www.baijiayun.module_common.bean.ListResult;
import www.baijiayun.module_common.bean.UserAccountBean;
import www.baijiayun.module_common.helper.BalanceConfigHelper;
import www.baijiayun.module_common.http.BJYNetObserver;

public class BalanceMainPresenter extends BalanceMainContract.ABalanceMainPresenter {
    /**
     * This is the option the charge button pays for. A successful load sets it to the first list
     * item, and handleItemClick replaces it.
     */
    private ChargeInfoBean selectedCharge;

    /**
     * Holds the last merged result; it stays null until the first successful load.
     */
    private BalanceMainBean balanceData;

    public BalanceMainPresenter(BalanceMainContract.IBalanceMainView view) {
        mView = view;
        mModel = new BalanceMainModel();
    }

    @Override
    public void getBalanceInfo() {
        Observable<BalanceConfigBean> configBeanObservable = BalanceConfigHelper.getBalanceConfig();
        Observable<Result<UserAccountBean>> userAccountObservable = mModel.getAccountInfo();
        Observable<ListResult<ChargeInfoBean>> chargeInfoBeanObservable = mModel.getChargeInfo();
        // zip emits only once all three sources have emitted, pairing their first values. An error
        // from any source ends the combined stream, so onFail receives it.
        Observable<Result<BalanceMainBean>> zip = Observable.zip(configBeanObservable, userAccountObservable, chargeInfoBeanObservable,
                new Function3<BalanceConfigBean, Result<UserAccountBean>, ListResult<ChargeInfoBean>, Result<BalanceMainBean>>() {
                    @Override
                    public Result<BalanceMainBean> apply(BalanceConfigBean balanceConfig, Result<UserAccountBean> userAccountBeanResult, ListResult<ChargeInfoBean> chargeInfoBeanListResult) throws Exception {
                        Result<BalanceMainBean> objectResult = new Result<>();
                        BalanceMainBean bean = new BalanceMainBean();
                        bean.setChargeInfo(chargeInfoBeanListResult.getList());
                        bean.setConfig(balanceConfig);
                        bean.setUserAccount(userAccountBeanResult.getData());
                        // The result status comes from the charge list only when the account call
                        // reports 200; otherwise the account's status and message win. For
                        // example, account 200 with charge code 500 gives status 500, while
                        // account 401 gives 401 whatever the charge list says. The bean is filled
                        // in both cases.
                        if (userAccountBeanResult.getStatus() == 200) {
                            objectResult.setStatus(chargeInfoBeanListResult.getCode());
                            objectResult.setMsg(chargeInfoBeanListResult.getMsg());
                        } else {
                            objectResult.setStatus(userAccountBeanResult.getStatus());
                            objectResult.setMsg(userAccountBeanResult.getMsg());
                        }
                        objectResult.setData(bean);
                        return objectResult;
                    }
                });

        HttpManager.getInstance().commonRequest(zip, new BJYNetObserver<Result<BalanceMainBean>>() {
            @Override
            public void onPreRequest() {
                mView.showLoadView();
            }

            @Override
            public void onSuccess(Result<BalanceMainBean> balanceMainBeanResult) {
                balanceData = balanceMainBeanResult.getData();
                mView.showContent(balanceData);
                List<ChargeInfoBean> chargeInfo = balanceData.getChargeInfo();
                // Only the first option is preselected. A null or empty list leaves selectedCharge
                // unchanged, which is null on a first load.
                if (chargeInfo != null && chargeInfo.size() > 0) {
                    selectedCharge = chargeInfo.get(0);
                }
            }

            @Override
            public void onFail(ApiException e) {
                mView.showErrorData();
                // After switching to the error state, the failure message is passed to the view
                // through showLoadV.
                mView.showLoadV(e.getMessage());
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void handleItemClick(ChargeInfoBean item) {
        // Any value replaces the selection, including null, which makes handleChargeClick a no-op.
        this.selectedCharge = item;
    }

    @Override
    public void handleChargeClick() {
        if (selectedCharge == null) {
            return;
        }
        // Only the selected option's id is passed on to start the payment screen.
        mView.startChargePayActivity(selectedCharge.getId());
    }

    @Override
    public void handleProtocolClick() {
        // Both protocol arguments come from the config part of the last loaded data.
        mView.startProtocolActivity(balanceData.getConfig().getFirst_party(), balanceData.getConfig().getBalance_rules());
    }
}
