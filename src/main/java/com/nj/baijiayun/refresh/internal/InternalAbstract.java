/*
 * A FrameLayout that takes its context from the wrapped view and centres that view inside itself.
 */
package com.nj.baijiayun.refresh.internal;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 刷新头/尾基类，把传入的视图居中包在自身里
 */
public abstract class InternalAbstract extends FrameLayout {

    protected InternalAbstract(View wrapped) {
        super(wrapped.getContext());
        // The wrapped view keeps its own content size, while the frame's size comes from its
        // parent.
        addView(wrapped, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
