/*
 * Callbacks that receive the layout typed as INxRefreshLayout, so they can reach its list.
 */
package com.nj.baijiayun.refresh.smartrv;

/**
 * NxRefreshView 的刷新和加载更多监听
 */
public interface INxOnRefreshListener {

    void onRefresh(INxRefreshLayout refreshLayout);

    void onLoadMore(INxRefreshLayout refreshLayout);
}
