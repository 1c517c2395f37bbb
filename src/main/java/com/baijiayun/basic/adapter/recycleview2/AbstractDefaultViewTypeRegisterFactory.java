/*
 * Creates a list view holder for any view type by passing the concrete subclass's class, the view
 * type and the parent to CreateHolderHelper, logging the type before and the holder after.
 */
package com.baijiayun.basic.adapter.recycleview2;

import android.view.ViewGroup;

import com.nj.baijiayun.logger.log.Logger;

/**
 * 如果你的模块中不方便显示的调用TypeFactory这些，让viewType自动的去生成holder
 * 可以用这个类
 */
public abstract class AbstractDefaultViewTypeRegisterFactory implements ViewTypeFactory {

    @Override
    public BaseMultTypeViewHolder createViewHolder(ViewGroup parent, int viewType) {

        Logger.e("xiaoming viewType " + viewType);

        BaseMultTypeViewHolder baseMultTypeViewHolder = CreateHolderHelper.autoCreateHolder(this.getClass(), viewType, parent);

        Logger.e("xiaoming viewType baseMultTypeViewHolder " + baseMultTypeViewHolder);


        return baseMultTypeViewHolder;

    }
}
