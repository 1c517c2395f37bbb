package com.baijiayun.youxuezhibo.module_user.bean;

/**
 * 意见反馈的返回数据，界面只用 Result 的 msg
 */
public class FeedbackBean {
}
