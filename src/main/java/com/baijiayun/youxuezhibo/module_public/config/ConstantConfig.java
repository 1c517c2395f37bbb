/*
 * Shared constants: SMS purpose strings sent as sms_type, matching integer codes, success code
 * 200, a status value and a device type.
 */
package com.baijiayun.youxuezhibo.module_public.config;

public interface ConstantConfig {

    String SMSTYPE_FINDPSD = "getpassword";  //找回密码
    String SMSTYPE_REGISTER = "register";    //注册
    String SMSTYPE_EDITMOBILE = "editmobile";   //修改绑定手机号

    int FINDPSD = 1;
    int REGISTER = 2;
    int EDITMOBILE = 3;

    int SUCCEEDCODE = 200;
    int DOTSTATUS = 0;

    String DEVICE_TYPE = "4";

}
