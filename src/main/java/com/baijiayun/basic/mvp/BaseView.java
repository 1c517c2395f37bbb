/*
 * Page-side contract called by presenters; showLoadV is overloaded with and without a message
 * text.
 */
package com.baijiayun.basic.mvp;

/**
 * MVP 的 View: 加载框、提示和去登录
 */
public interface BaseView {

    void showLoadV();

    void showLoadV(String msg);

    void closeLoadV();

    void showToastMsg(String msg);

    void jumpToLogin();
}
