/*
 * Pairs getViewType, which picks an int type for an item, with createViewHolder, which builds the
 * holder for that type.
 */
package com.nj.baijiayun.refresh.recycleview;

import android.view.ViewGroup;

/**
 * ViewType 工厂
 */

public interface MultipleTypeHolderFactory {
    BaseMultipleTypeViewHolder createViewHolder(ViewGroup parent, int viewType);

    int getViewType(Object object);
}
