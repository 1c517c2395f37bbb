/*
 * Wraps a CoordinatorLayout around an inflated app bar holding a replaceable header, a back button
 * and a TabLayout, and lets the layout's own children scroll beneath it. The inflated views are
 * added in the constructor; after XML inflation, onFinishInflate gives the other children a
 * scrolling behaviour tied to the app bar. The header is filled through setTopLayout, and the tabs
 * follow a ViewPager through setupWithViewPager.
 */
package com.baijiayun.basic.widget.coorinator;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baijiayun.basic.R;

/**
 * 可折叠头部 + 吸顶 TabLayout；布局里写在本控件内的其它子 view（如 ViewPager）放在头部下方随之滚动
 */
public class CoordinatorTabLayout extends CoordinatorLayout {
    private final AppBarLayout mAppBarLayout;
    private final ViewGroup mTopContainer;
    private final TabLayout mTabLayout;
    private final View mBackIv;

    public CoordinatorTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attached at once so the findViewById lookups below find the bar's parts.
        LayoutInflater.from(context).inflate(R.layout.basic_layout_coordinator_tab, this, true);
        mAppBarLayout = findViewById(R.id.basic_appbar);
        mTopContainer = findViewById(R.id.basic_top_container);
        mTabLayout = findViewById(R.id.basic_tab_layout);
        mBackIv = findViewById(R.id.basic_back_iv);
        mBackIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes only when the context is itself an Activity; a wrapped context leaves
                // the page open.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            // Any child except the app bar that lacks a behaviour gets ScrollingViewBehavior,
            // which places it below the app bar and links its scrolling to it; behaviours set in
            // the layout are kept.
            if (child != mAppBarLayout && params.getBehavior() == null) {
                params.setBehavior(new AppBarLayout.ScrollingViewBehavior());
            }
        }
    }

    /**
     * 设置折叠头部的内容
     */
    public void setTopLayout(View topLayout) {
        // Any previous header is removed, so the container holds one header view.
        mTopContainer.removeAllViews();
        mTopContainer.addView(topLayout);
    }

    /**
     * 是否在头部显示返回按钮
     */
    public void setBackEnable(boolean enable) {
        mBackIv.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setupWithViewPager(ViewPager viewPager) {
        mTabLayout.setupWithViewPager(viewPager);
    }

    public void selectTab(int position) {
        TabLayout.Tab tab = mTabLayout.getTabAt(position);
        // Out-of-range positions return no tab and are ignored.
        if (tab != null) {
            tab.select();
        }
    }
}
