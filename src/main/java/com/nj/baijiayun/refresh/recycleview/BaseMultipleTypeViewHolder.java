/*
 * Inflates the given layout as the holder's item view, using the parent's context.
 */
package com.nj.baijiayun.refresh.recycleview;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * 多类型列表 holder 基类，子类提供 (ViewGroup parent) 构造方法
 */
public abstract class BaseMultipleTypeViewHolder extends RecyclerView.ViewHolder {

    public BaseMultipleTypeViewHolder(ViewGroup parent, int layoutRes) {
        // attachToRoot is false, so the parent's layout params apply while RecyclerView adds the
        // view itself.
        super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }
}
