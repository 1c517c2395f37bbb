package com.nj.baijiayun.refresh.api;

/**
 * 刷新布局，回调里传给监听者
 */
public interface RefreshLayout {

    void setEnableRefresh(boolean enabled);

    void setEnableLoadMore(boolean enabled);

    /**
     * 没有更多数据时不再触发加载更多
     */
    void setNoMoreData(boolean noMoreData);

    void finishRefresh();

    /**
     * @param success 成功刷新后从头分页，清除"没有更多"标记
     */
    void finishRefresh(boolean success);

    void finishLoadMore();
}
