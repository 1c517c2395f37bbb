package com.nj.baijiayun.refresh.listener;

import android.support.annotation.NonNull;

import com.nj.baijiayun.refresh.api.RefreshLayout;

/**
 * 刷新监听
 */

public interface OnRefreshListener {
    /**
     * 下拉刷新触发回调，建议在刷新完成时调用 RefreshLayout#finishRefresh 方法
     *
     * @param refreshLayout RefreshLayout
     */
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
