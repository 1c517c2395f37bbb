/*
 * Retrofit interface with four GET endpoints whose paths come from BalanceApiUrl. Each returns an
 * RxJava Observable, with single objects wrapped in Result and lists wrapped in ListResult. The
 * model classes get an implementation of it through HttpManager.
 */
package com.baijiayun.youxuezhibo.module_balance.api;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.youxuezhibo.module_balance.bean.ChangeItemBean;
import com.baijiayun.youxuezhibo.module_balance.bean.ChargeInfoBean;

import io.reactivex.Observable;

import retrofit2.http.GET;

import www.baijiayun.module_common.bean.BalanceConfigBean;
import www.baijiayun.module_common.bean.ListResult;
import www.baijiayun.module_common.bean.UserAccountBean;

public interface BalanceApiService {
    @GET(BalanceApiUrl.BALANCE_CONFIG)
    Observable<Result<BalanceConfigBean>> getBalanceConfig();

    @GET(BalanceApiUrl.BALANCE_CHARGE_INFO)
    Observable<ListResult<ChargeInfoBean>> getChargeInfo();

    @GET(BalanceApiUrl.BALANCE_ACCOUNT)
    Observable<Result<UserAccountBean>> getAccountInfo();

    @GET(BalanceApiUrl.BALANCE_ACCOUNT_DETAIL)
    Observable<ListResult<ChangeItemBean>> getAccountDetailInfo();
}
