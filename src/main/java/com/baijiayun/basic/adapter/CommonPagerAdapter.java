/*
 * A fragment pager adapter that serves a replaceable list of fragments, with optional page titles.
 * getItemPosition reports every page as gone, so a data-set change makes the ViewPager rebuild all
 * pages. setFragmentList removes the old fragments before swapping in the new list.
 */
package com.baijiayun.basic.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

public class CommonPagerAdapter extends FragmentPagerAdapter {
	private final FragmentManager fm;
	private List<Fragment> mFragments;

	private List<String> mTitle;

	public CommonPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fm = fm;
		this.mFragments = fragments;
	}

	public CommonPagerAdapter(FragmentManager fm,List<Fragment> fragments,List<String> title){
		super(fm);
		this.fm=fm;
		this.mFragments=fragments;
		this.mTitle=title;
	}
	@Override
	public int getCount() {
		// A null list gives zero pages rather than a crash.
		return mFragments == null ? 0 : mFragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return mFragments.get(position);
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes notifyDataSetChanged drop and re-create every page instead of
		// keeping pages by position.
		return POSITION_NONE;
	}

	/**
	 * The old fragments are removed and the transaction is executed at once. Otherwise
	 * FragmentPagerAdapter would find them still attached under their tags and reuse them instead
	 * of calling getItem for the new list.
	 */
	public void setFragmentList(List<Fragment> fragments) {
		if (mFragments != null) {
			FragmentTransaction ft = fm.beginTransaction();
			for (Fragment f : mFragments) {
				ft.remove(f);
			}
			ft.commit();
			fm.executePendingTransactions();
		}
		mFragments = fragments;
		notifyDataSetChanged();
	}

	@Nullable
	@Override
	public CharSequence getPageTitle(int position) {

		// Titles are indexed by the same position as the fragments, so the title list must be at
		// least as long as the fragment list.
		return mTitle==null?null:mTitle.get(position);
	}
}
