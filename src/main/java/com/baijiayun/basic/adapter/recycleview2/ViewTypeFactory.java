package com.baijiayun.basic.adapter.recycleview2;

import android.view.ViewGroup;

/**
 * ViewType 工厂：按数据给出 viewType，再按 viewType 创建 holder
 */
public interface ViewTypeFactory {
    BaseMultTypeViewHolder createViewHolder(ViewGroup parent, int viewType);

    int getViewType(Object item);
}
