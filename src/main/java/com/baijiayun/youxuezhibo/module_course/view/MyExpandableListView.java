/*
 * An ExpandableListView that measures itself at the full height of all its rows, so it can sit
 * inside a scrolling parent without its own scrolling.
 */
package com.baijiayun.youxuezhibo.module_course.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 嵌在可滚动容器里的 ExpandableListView，高度展开到全部条目
 */
public class MyExpandableListView extends ExpandableListView {

    public MyExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is small enough to fit in the size bits of a MeasureSpec. With
        // AT_MOST mode, the list measures every row and reports their total height instead of
        // being cut to the parent's height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
