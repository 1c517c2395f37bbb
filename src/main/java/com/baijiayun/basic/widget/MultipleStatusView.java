/*
 * Switches a RelativeLayout between its content and one status view at a time by toggling child
 * visibility. Children present after inflation and views added through setContentViewResId are
 * recorded as content. The loading, empty, error and no-network views are inflated on first
 * request, added full size, and reused afterwards. Every show method ends in switchTo, which walks
 * all children so that either all content views or the single requested status view is visible and
 * the rest are GONE. Clicks on the error and no-network views go to whatever retry listener is set
 * when the click happens.
 */
package com.baijiayun.basic.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.baijiayun.basic.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 多状态布局：内容、加载中、空数据、出错、无网络之间切换；出错和无网络视图点击时回调重试
 * 布局中写在本控件内的子 view 以及 setContentViewResId 加入的 view 都是内容
 */
public class MultipleStatusView extends RelativeLayout {
    /**
     * Views treated as content; status views are never added here, which is how switchTo tells the
     * two kinds apart.
     */
    private final List<View> mContentViews = new ArrayList<>();
    private View mLoadingView;
    private View mEmptyView;
    private View mErrorView;
    private View mNoNetworkView;
    private OnClickListener mOnRetryClickListener;

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            // Runs after the XML children are attached, so only the layout's own children are
            // recorded; status views are created later, on demand.
            mContentViews.add(getChildAt(i));
        }
    }

    public void setContentViewResId(int layoutId) {
        View content = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        addView(content);
        mContentViews.add(content);
        showContent();
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        mOnRetryClickListener = listener;
    }

    public void showContent() {
        switchTo(null);
    }

    public void showLoading() {
        if (mLoadingView == null) {
            // Inflated once and kept; later calls only change visibility.
            mLoadingView = addStatusView(R.layout.basic_layout_status_loading, false);
        }
        switchTo(mLoadingView);
    }

    public void showEmpty() {
        if (mEmptyView == null) {
            mEmptyView = addStatusView(R.layout.basic_layout_status_empty, false);
        }
        switchTo(mEmptyView);
    }

    /**
     * 用指定布局替换空数据视图
     */
    public void showEmpty(int layoutId, LayoutParams params) {
        if (mEmptyView != null) {
            // The old empty view is removed so only one empty view stays among the children; the
            // replacement uses the caller's params instead of full size.
            removeView(mEmptyView);
        }
        mEmptyView = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        addView(mEmptyView, params);
        switchTo(mEmptyView);
    }

    public void showError() {
        if (mErrorView == null) {
            mErrorView = addStatusView(R.layout.basic_layout_status_error, true);
        }
        switchTo(mErrorView);
    }

    public void showNoNetwork() {
        if (mNoNetworkView == null) {
            mNoNetworkView = addStatusView(R.layout.basic_layout_status_no_network, true);
        }
        switchTo(mNoNetworkView);
    }

    private View addStatusView(int layoutId, boolean retry) {
        View view = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        if (retry) {
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at click time, so a listener set after the view
                    // was created still gets the click; with none set the click is ignored.
                    if (mOnRetryClickListener != null) {
                        mOnRetryClickListener.onClick(v);
                    }
                }
            });
        }
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    /**
     * target 为 null 时显示内容
     */
    private void switchTo(View target) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Example: with children content A and loading L, switchTo(null) shows A and hides L,
            // while switchTo(L) hides A and shows L.
            boolean show = target == null ? mContentViews.contains(child) : child == target;
            child.setVisibility(show ? VISIBLE : GONE);
        }
    }
}
