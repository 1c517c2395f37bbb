package com.baijiayun.youxuezhibo.module_main.bean;

/**
 * 修改用户信息(api/app/updateInfo)的返回数据，页面只关心请求成功
 */
public class ChangeUserBean {
}
