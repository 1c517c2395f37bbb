/*
 * Idle, dragging and loading states; each drag state leads either to its loading state or back to
 * None.
 */
package com.nj.baijiayun.refresh.constant;

/**
 * 刷新布局的状态
 */
public enum RefreshState {
    None,
    PullDownToRefresh,
    Refreshing,
    PullUpToLoad,
    Loading
}
