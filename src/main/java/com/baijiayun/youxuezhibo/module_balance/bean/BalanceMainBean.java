/*
 * Groups the three results the balance screen shows together: the balance config, the user's
 * account and the recharge options. It is a plain holder with no checks, so each field stays null
 * until its setter is called.
 */
package com.baijiayun.youxuezhibo.module_balance.bean;

import java.util.List;

import www.baijiayun.module_common.bean.BalanceConfigBean;
import www.baijiayun.module_common.bean.UserAccountBean;

public class BalanceMainBean {
    private BalanceConfigBean config;
    private UserAccountBean userAccount;
    /**
     * These are the same items that BalanceRechargeAdapter binds as rows.
     */
    private List<ChargeInfoBean> chargeInfo;

    public BalanceConfigBean getConfig() {
        return config;
    }

    public void setConfig(BalanceConfigBean config) {
        this.config = config;
    }

    public UserAccountBean getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(UserAccountBean userAccount) {
        this.userAccount = userAccount;
    }

    public List<ChargeInfoBean> getChargeInfo() {
        return chargeInfo;
    }

    public void setChargeInfo(List<ChargeInfoBean> chargeInfo) {
        this.chargeInfo = chargeInfo;
    }
}
