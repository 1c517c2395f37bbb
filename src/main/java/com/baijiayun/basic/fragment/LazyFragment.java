/*
 * Defers building a fragment's content until it is first shown. An empty FrameLayout is the
 * fragment's view, and the lazily built content is placed inside it. initLazy runs once per view
 * lifetime, either at view creation or at the first visible hint. isInit guards it and is reset in
 * onDestroyView, so a recreated view loads again.
 */
package com.baijiayun.basic.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 懒加载 Fragment: isLazyFragment 为 true 时，页面第一次对用户可见(如 ViewPager 切到该页)才调用
 * onCreateViewLazy 创建内容，否则创建视图时立即调用；视图销毁时调用 onDestroyViewLazy。
 */
public abstract class LazyFragment extends BaseFragment {

    private FrameLayout mLayout;
    private Bundle mSavedInstanceState;
    private boolean isInit;

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        mLayout = new FrameLayout(inflater.getContext());
        super.setContentView(mLayout);
        mSavedInstanceState = savedInstanceState;
        // Covers a visible hint that arrived before the view existed, when mLayout was still null
        // and setUserVisibleHint could not load.
        if (!isLazyFragment() || getUserVisibleHint()) {
            initLazy();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Needs the container to exist and the content not yet built, so repeated visible hints do
        // nothing.
        if (isVisibleToUser && mLayout != null && !isInit) {
            initLazy();
        }
    }

    private void initLazy() {
        isInit = true;
        onCreateViewLazy(mSavedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(inflater.inflate(layoutResID, mLayout, false));
    }

    @Override
    public void setContentView(View view) {
        mLayout.removeAllViews();
        mLayout.addView(view);
    }

    @Override
    public void onDestroyView() {
        if (isInit) {
            onDestroyViewLazy();
        }
        // Reset so the next created view goes through the lazy path again.
        isInit = false;
        // Set to null before the base clears its content view. Any setUserVisibleHint until the
        // next onCreateView therefore skips loading.
        mLayout = null;
        super.onDestroyView();
    }

    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    protected void onDestroyViewLazy() {
    }

    public abstract boolean isLazyFragment();

    public abstract boolean checkLogin();
}
