/*
 * Calls that listeners make on the layout to switch refresh and load-more on or off and to end a
 * refresh or load.
 */
package com.nj.baijiayun.refresh.api;

/**
 * 刷新布局，回调里传给监听者
 */
public interface RefreshLayout {

    void setEnableRefresh(boolean enabled);

    void setEnableLoadMore(boolean enabled);

    void finishRefresh();

    void finishRefresh(boolean success);

    void finishLoadMore();
}
