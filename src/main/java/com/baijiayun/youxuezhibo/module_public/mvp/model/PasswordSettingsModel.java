package com.baijiayun.youxuezhibo.module_public.mvp.model;

import com.baijiayun.youxuezhibo.module_public.mvp.contract.PasswordSettingsContract;

/**
 * Use：设置密码 model
 */
public class PasswordSettingsModel implements PasswordSettingsContract.IPasswordSettingsModel {

}
