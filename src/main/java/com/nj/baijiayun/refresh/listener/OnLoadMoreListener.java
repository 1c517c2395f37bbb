package com.nj.baijiayun.refresh.listener;

import android.support.annotation.NonNull;

import com.nj.baijiayun.refresh.api.RefreshLayout;

/**
 * 加载更多监听
 */

public interface OnLoadMoreListener {
    /**
     * 加载更多触发回调，建议在加载更多完成时调用 RefreshLayout#finishLoadMore 方法
     *
     * @param refreshLayout RefreshLayout
     */
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
