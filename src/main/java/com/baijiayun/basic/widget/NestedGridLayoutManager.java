/*
 * A GridLayoutManager that refuses vertical scrolling so the grid leaves it to an enclosing
 * scroller.
 */
package com.baijiayun.basic.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 嵌套在另一个列表中的网格，自身不纵向滚动，由外层滚动
 */
public class NestedGridLayoutManager extends GridLayoutManager {

    public NestedGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        // Returning false stops the RecyclerView from handling vertical drags itself.
        return false;
    }
}
