/*
 * Subclasses map a model to an index into a holder class array.
 */
package com.nj.baijiayun.refresh.recycleview;

public abstract class BaseMultipleTypeModelFactroy<T> {
    public abstract int holderClsArrayIndex(T model);
}
