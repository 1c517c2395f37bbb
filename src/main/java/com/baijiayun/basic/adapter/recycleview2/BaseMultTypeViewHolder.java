/*
 * Base holder for multi-type lists. It inflates its layout into the parent without attaching it
 * and keeps the adapter it belongs to, so click handlers can look up the current item.
 */
package com.baijiayun.basic.adapter.recycleview2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 多类型列表的 holder，由 ViewTypeFactory 创建，BaseMultTypeRvAdapter 绑定数据
 */
public abstract class BaseMultTypeViewHolder<T> extends BaseViewHolder {
    private BaseMultTypeRvAdapter mAdapter;

    public BaseMultTypeViewHolder(ViewGroup parent, int layoutId) {
        this(parent, LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    public BaseMultTypeViewHolder(ViewGroup parent, View itemView) {
        super(itemView);
    }

    public abstract void bindData(T model, int position, BaseRecyclerAdapter adapter);

    void setAdapter(BaseMultTypeRvAdapter adapter) {
        // Set by BaseMultTypeRvAdapter right after the factory creates the holder.
        mAdapter = adapter;
    }

    public BaseMultTypeRvAdapter getBaseMultTypeRvAdapter() {
        return mAdapter;
    }

    /**
     * 点击时 holder 当前所在的位置
     */
    public int getClickPosition() {
        return getAdapterPosition();
    }

    @SuppressWarnings("unchecked")
    public T getClickModel() {
        // Looks the item up at the holder's current position. If the holder is off the list, that
        // position is negative and the list lookup throws.
        return (T) mAdapter.getItem(getAdapterPosition());
    }
}
