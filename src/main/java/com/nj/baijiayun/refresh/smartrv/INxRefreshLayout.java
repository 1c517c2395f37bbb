/*
 * Adds access to the embedded RecyclerView on top of the library's RefreshLayout contract.
 */
package com.nj.baijiayun.refresh.smartrv;

import android.support.v7.widget.RecyclerView;

import com.nj.baijiayun.refresh.api.RefreshLayout;

/**
 * 带 RecyclerView 的刷新布局
 */
public interface INxRefreshLayout extends RefreshLayout {

    RecyclerView getRecyclerView();
}
