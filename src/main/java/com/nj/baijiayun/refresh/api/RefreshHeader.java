package com.nj.baijiayun.refresh.api;

/**
 * 刷新头（下拉时在内容上方露出的视图）
 */
public interface RefreshHeader {
}
