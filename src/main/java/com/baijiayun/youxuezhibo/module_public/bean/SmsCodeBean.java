package com.baijiayun.youxuezhibo.module_public.bean;

/**
 * 验证码接口返回的数据，界面只读 Result 的 msg
 */
public class SmsCodeBean {
}
