/*
 * Supplies createViewHolder by passing the concrete subclass, the view type and the parent to
 * CreateHolderHelper.autoCreateHolder, leaving getViewType to subclasses.
 */
package com.nj.baijiayun.refresh.recycleview;

import android.view.ViewGroup;

/**
 * ViewType 工厂 默认生成holder
 */

@Deprecated
public abstract class AbstractDefaultViewTypeRegisterFactory implements MultipleTypeHolderFactory {
    @Override
    public BaseMultipleTypeViewHolder createViewHolder(ViewGroup parent, int viewType) {

        return CreateHolderHelper.autoCreateHolder(this.getClass(), viewType, parent);
    }
}
