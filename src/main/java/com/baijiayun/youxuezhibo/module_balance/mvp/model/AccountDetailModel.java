/*
 * Supplies the account detail request to the presenter by asking HttpManager for the
 * BalanceApiService implementation and returning its Observable.
 */
package com.baijiayun.youxuezhibo.module_balance.mvp.model;

import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.youxuezhibo.module_balance.api.BalanceApiService;
import com.baijiayun.youxuezhibo.module_balance.bean.ChangeItemBean;
import com.baijiayun.youxuezhibo.module_balance.mvp.contract.AccountDetailContract;

import io.reactivex.Observable;

import www.baijiayun.module_common.bean.ListResult;

public class AccountDetailModel implements AccountDetailContract.IAccountDetailModel {
    @Override
    public Observable<ListResult<ChangeItemBean>> getAccountDetailInfo() {
        // This only builds the Observable, and with Retrofit's RxJava adapter no request is sent
        // until something subscribes.
        return HttpManager.getInstance().getService(BalanceApiService.class).getAccountDetailInfo();
    }
}
