/*
 * Tab-strip adapter for the indicator library: setData replaces the category list and refreshes,
 * and each position supplies a styled text tab and a fragment page. Both come from the subclass's
 * getTitle and getFragment for that category.
 */
package com.baijiayun.basic.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baijiayun.basic.utils.DensityUtil;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 栏目分类列表的 IndicatorViewPager 适配器：每个分类一个标签（文字）和一页 Fragment
 *
 * @param <C> 栏目分类类型
 */
public abstract class IndicatorAdapter<C> extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private final Context mContext;
    /**
     * A private copy, so later changes to the caller's list have no effect until setData is called
     * again.
     */
    private final List<C> mData = new ArrayList<>();

    public IndicatorAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        mContext = context;
    }

    protected abstract String getTitle(C classify);

    protected abstract Fragment getFragment(C classify);

    public void setData(List<C> data) {
        // Clearing first makes setData a full replace. A null list leaves zero tabs and zero
        // pages.
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // A recycled TextView is reused, but padding, gravity and text size are set again each
        // time, so both fresh and reused tabs look the same.
        TextView tabView = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        int padding = DensityUtil.dp2px(12);
        tabView.setPadding(padding, 0, padding, 0);
        tabView.setGravity(Gravity.CENTER);
        tabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // The position must be below getCount, otherwise the list lookup throws.
        tabView.setText(getTitle(mData.get(position)));
        return tabView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return getFragment(mData.get(position));
    }
}
