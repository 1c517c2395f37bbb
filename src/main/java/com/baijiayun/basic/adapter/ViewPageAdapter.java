/*
 * Pager adapter over a fixed, caller-owned list of fragments, with an optional parallel list of
 * titles.
 */
package com.baijiayun.basic.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Fragment 列表的 ViewPager 适配器，可带标签标题
 */
public class ViewPageAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragments;
    private final List<String> mTitles;

    public ViewPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        this(fm, fragments, null);
    }

    public ViewPageAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        mFragments = fragments;
        // Both lists are kept by reference. When titles are given, they need at least as many
        // entries as there are fragments.
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With no title list, pages have no title; otherwise the title at the same index is used.
        return mTitles == null ? null : mTitles.get(position);
    }
}
