/*
 * A refresh layout that builds its own RecyclerView, adds it as content and forwards list calls to
 * it. Callers set the adapter, layout manager, animator and decorations on the layout itself. The
 * refresh and load-more callbacks receive the layout typed as INxRefreshLayout, so a listener can
 * reach the list without holding the view.
 */
package com.nj.baijiayun.refresh.smartrv;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.nj.baijiayun.refresh.SmartRefreshLayout;
import com.nj.baijiayun.refresh.api.RefreshLayout;
import com.nj.baijiayun.refresh.listener.OnRefreshLoadMoreListener;

/**
 * 自带 RecyclerView（默认纵向列表）的刷新布局
 */
public class NxRefreshView extends SmartRefreshLayout implements INxRefreshLayout, IRecycleViewInterface {
    private final RecyclerView mRecyclerView;

    public NxRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Built in code rather than read from XML, then added below to fill the whole layout.
        mRecyclerView = new RecyclerView(context);
        // Vertical list by default; setLayoutManager replaces this manager.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Wraps the callback so listeners get this view instead of the plain RefreshLayout argument,
     * which is ignored.
     */
    public void setOnRefreshLoadMoreListener(final INxOnRefreshListener listener) {
        setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                listener.onRefresh(NxRefreshView.this);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                listener.onLoadMore(NxRefreshView.this);
            }
        });
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        mRecyclerView.setItemAnimator(animator);
    }

    @Override
    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRecyclerView.addItemDecoration(decoration);
    }

    @Override
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * 只对 GridLayoutManager 生效
     */
    @Override
    public void setSpanSizeLookup(GridLayoutManager.SpanSizeLookup spanSizeLookup) {
        // Does nothing unless a GridLayoutManager is already set, so call setLayoutManager with
        // the grid first. A later setLayoutManager leaves the lookup behind on the old manager.
        if (mRecyclerView.getLayoutManager() instanceof GridLayoutManager) {
            ((GridLayoutManager) mRecyclerView.getLayoutManager()).setSpanSizeLookup(spanSizeLookup);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // With no adapter there is nothing to refresh, so the call does nothing.
        if (mRecyclerView.getAdapter() != null) {
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}
