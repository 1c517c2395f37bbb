/*
 * Item decoration that spaces list or grid rows in pixels converted from dp. In grid mode it
 * splits each gap between neighbouring columns so that every gap ends up equal. Items before
 * headItemCount, and views without an adapter position, get no offset.
 */
package com.baijiayun.basic.adapter.recycleview2;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baijiayun.basic.utils.DensityUtil;

/**
 * 列表条目间距（dp），layoutManagerType 0 为线性列表，1 为网格；头部的 headItemCount 个条目不加间距
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private boolean includeEdge;
    private int layoutManagerType;
    private int headItemCount;

    public static SpaceItemDecoration create() {
        return new SpaceItemDecoration();
    }

    public SpaceItemDecoration setSpace(int spaceDp) {
        this.space = DensityUtil.dp2px(spaceDp);
        return this;
    }

    public SpaceItemDecoration setIncludeEdge(boolean includeEdge) {
        this.includeEdge = includeEdge;
        return this;
    }

    public SpaceItemDecoration setLayoutManagerType(int layoutManagerType) {
        this.layoutManagerType = layoutManagerType;
        return this;
    }

    public SpaceItemDecoration setHeadItemCount(int headItemCount) {
        this.headItemCount = headItemCount;
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view with no adapter position yields a negative value as well and is skipped.
        int position = parent.getChildAdapterPosition(view) - headItemCount;
        if (position < 0) {
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Grid mode falls back to one column unless the manager is really a GridLayoutManager. A
        // linear list therefore gets left and right equal to space with includeEdge, and zero
        // without it.
        int spanCount = layoutManagerType == 1 && manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        int column = position % spanCount;
        if (includeEdge) {
            // Example with space 10 and 3 columns: left/right comes out as 10/3, 7/6 and 4/10 for
            // columns 0 to 2. Every inner gap is 3+7 or 6+4, which is 10, and the outer edges are
            // 10.
            outRect.left = space - column * space / spanCount;
            outRect.right = (column + 1) * space / spanCount;
            outRect.top = position < spanCount ? space : 0;
            outRect.bottom = space;
        } else {
            // Example with space 10 and 3 columns: left/right comes out as 0/7, 3/4 and 6/0, so
            // inner gaps are 10 and outer edges 0. Rows are separated only by the top offset from
            // the second row on.
            outRect.left = column * space / spanCount;
            outRect.right = space - (column + 1) * space / spanCount;
            outRect.top = position >= spanCount ? space : 0;
        }
    }
}
