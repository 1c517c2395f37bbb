/*
 * Adds a presenter to BaseActivity and runs the page setup steps automatically in a fixed order.
 */
package com.baijiayun.basic.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.baijiayun.basic.mvp.BasePresenter;

/**
 * 带 Presenter 的 Activity: 创建 presenter 后依次调用 initView、registerListener、processLogic，销毁时取消请求
 */
public abstract class MvpActivity<P extends BasePresenter> extends BaseActivity {

    protected P mPresenter;

    protected abstract P onCreatePresenter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before initView, so view setup, listeners and data loading can
        // all use mPresenter.
        mPresenter = onCreatePresenter();
        initView(savedInstanceState);
        registerListener();
        processLogic(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Cancels the presenter's pending requests after the base cleanup has run.
            mPresenter.unSubscribe();
        }
    }
}
