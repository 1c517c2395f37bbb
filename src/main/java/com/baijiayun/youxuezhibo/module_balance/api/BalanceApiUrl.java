/*
 * Relative endpoint paths, package-private and read by the @GET annotations in BalanceApiService.
 */
package com.baijiayun.youxuezhibo.module_balance.api;

interface BalanceApiUrl {
    String BALANCE_CONFIG = "api/app/balance";
    String BALANCE_CHARGE_INFO = "api/app/balance/step";
    String BALANCE_ACCOUNT = "api/app/user/balance";
    String BALANCE_ACCOUNT_DETAIL = "api/app/balance/item";
}
