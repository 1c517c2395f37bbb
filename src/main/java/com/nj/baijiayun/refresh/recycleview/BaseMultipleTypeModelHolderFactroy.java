/*
 * Subclasses map a model directly to the holder class that displays it.
 */
package com.nj.baijiayun.refresh.recycleview;

public abstract class BaseMultipleTypeModelHolderFactroy<T> {
    public abstract Class getHolderCls(T model);
}
