/*
 * Lists the RecyclerView setup calls (adapter, item animator, item decorations, layout manager,
 * grid span-size lookup) plus notifyDataSetChanged, so one type can accept the same setup a
 * RecyclerView takes.
 */
package com.nj.baijiayun.refresh.smartrv;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

public interface IRecycleViewInterface {

    void setAdapter(RecyclerView.Adapter adapter);

    void setItemAnimator(RecyclerView.ItemAnimator animator);

    void addItemDecoration(RecyclerView.ItemDecoration decoration);

    void setLayoutManager(RecyclerView.LayoutManager layoutManager);

    void setSpanSizeLookup(GridLayoutManager.SpanSizeLookup spanSizeLookup);

    void notifyDataSetChanged();
}
