/*
 * A LinearLayoutManager whose RecyclerView never scrolls vertically, leaving that to an outer
 * scrolling container.
 */
package com.baijiayun.basic.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 放在可滚动容器中的列表使用，自身不纵向滚动，由外层滚动
 */
public class NestedLinearLayoutManager extends LinearLayoutManager {

    public NestedLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        // With false, vertical drags are not consumed by this list.
        return false;
    }
}
