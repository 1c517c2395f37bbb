/*
 * Callback that receives the item clicked in a filter list.
 */
package com.baijiayun.basic.interfaces;

/**
 * 筛选列表条目点击
 */
public interface OnFilterItemClickListener<T> {
    void onItemClick(T item);
}
