/*
 * Implements the balance screen's model as two separate requests, one for account info and one for
 * recharge options. Each is fetched through the BalanceApiService that HttpManager provides. Each
 * method returns its Observable as is, so subscribing, threading and combining the results are
 * left to the caller.
 */
package com.baijiayun.youxuezhibo.module_balance.mvp.model;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.youxuezhibo.module_balance.api.BalanceApiService;
import com.baijiayun.youxuezhibo.module_balance.bean.ChargeInfoBean;
import com.baijiayun.youxuezhibo.module_balance.mvp.contract.BalanceMainContract;

import io.reactivex.Observable;

import www.baijiayun.module_common.bean.ListResult;
import www.baijiayun.module_common.bean.UserAccountBean;

public class BalanceMainModel implements BalanceMainContract.IBalanceMainModel {
    @Override
    public Observable<Result<UserAccountBean>> getAccountInfo() {
        return HttpManager.getInstance().getService(BalanceApiService.class).getAccountInfo();
    }

    @Override
    public Observable<ListResult<ChargeInfoBean>> getChargeInfo() {
        // The ListResult wrapper is passed through unchanged, and taking the list out of it is
        // left to the subscriber.
        return HttpManager.getInstance().getService(BalanceApiService.class).getChargeInfo();
    }
}
