package com.nj.baijiayun.refresh.listener;

import android.support.annotation.NonNull;

import com.nj.baijiayun.refresh.api.RefreshLayout;
import com.nj.baijiayun.refresh.constant.RefreshState;

/**
 * 布局状态监听器
 */

public interface OnStateChangedListener {

    /**
     * 布局状态改变回调
     *
     * @param layout   RefreshLayout
     * @param oldState 改变前状态
     * @param newState 改变后状态
     */
    void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState);

}
