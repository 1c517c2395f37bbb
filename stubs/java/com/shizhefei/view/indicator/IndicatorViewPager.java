/** Stand-in for IndicatorViewPager (shizhefei ViewPagerIndicator): ties a ScrollIndicatorView's tabs to a ViewPager of fragments. */
package com.shizhefei.view.indicator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

/**
 * Unlike the library, this stub takes only a ScrollIndicatorView and a fragment adapter, and the
 * tabs follow the pager only when a page is selected, not while it is being swiped.
 */
public class IndicatorViewPager {
    private final ScrollIndicatorView mIndicator;
    private final ViewPager mViewPager;
    private IndicatorFragmentPagerAdapter mAdapter;

    public IndicatorViewPager(ScrollIndicatorView indicator, ViewPager viewPager) {
        mIndicator = indicator;
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mIndicator.select(position);
            }
        });
    }

    public void setAdapter(IndicatorFragmentPagerAdapter adapter) {
        mAdapter = adapter;
        adapter.mOwner = this;
        mViewPager.setAdapter(adapter.mPages);
        refresh();
    }

    private void refresh() {
        mAdapter.mPages.notifyDataSetChanged();
        mIndicator.setTabs(mAdapter, mViewPager);
    }

    /** Gives a tab view and a fragment for each position. */
    public static abstract class IndicatorFragmentPagerAdapter {
        private IndicatorViewPager mOwner;
        private final FragmentPagerAdapter mPages;

        public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
            mPages = new FragmentPagerAdapter(fragmentManager) {
                @Override
                public Fragment getItem(int position) {
                    return getFragmentForPage(position);
                }

                @Override
                public int getCount() {
                    return IndicatorFragmentPagerAdapter.this.getCount();
                }

                @Override
                public int getItemPosition(Object object) {
                    return PagerAdapter.POSITION_NONE;
                }
            };
        }

        public abstract int getCount();

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public abstract Fragment getFragmentForPage(int position);

        public void notifyDataSetChanged() {
            if (mOwner != null) mOwner.refresh();
        }
    }
}
