/*
 * Adapts any view into a RefreshHeader by handing it to the InternalAbstract base constructor; the
 * class adds no behavior of its own.
 */
package com.nj.baijiayun.refresh.impl;

import android.annotation.SuppressLint;
import android.view.View;

import com.nj.baijiayun.refresh.api.RefreshHeader;
import com.nj.baijiayun.refresh.internal.InternalAbstract;

/**
 * 内置包装，将任意视图包装成Header
 */
@SuppressLint("ViewConstructor")
public class RefreshHeaderWrapper extends InternalAbstract implements RefreshHeader {
    public RefreshHeaderWrapper(View wrapper) {
        super(wrapper);
    }
}
