/*
 * Adds no behaviour to CheckedTextView; only the two-argument constructor used for XML inflation
 * is declared.
 */
package com.baijiayun.basic.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

/**
 * 筛选菜单里的可选中文字项，选中状态由所在列表设置
 */
public class FilterCheckedTextView extends CheckedTextView {

    public FilterCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
