/*
 * Adds whole-page state switches on top of BaseView's dialog and toast calls.
 */
package com.baijiayun.basic.mvp;

/**
 * 带加载中/空数据/错误/无网络几种状态的页面
 */
public interface MultiStateView extends BaseView {

    void showLoadView();

    void showNoData();

    void showErrorData();

    void showNoNetWork();
}
