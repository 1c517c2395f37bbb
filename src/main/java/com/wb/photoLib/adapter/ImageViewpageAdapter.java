/*
 * Pager adapter that creates one ImageDetailFragment per URL and passes the same currentPage to
 * each. A null list yields zero pages.
 */
package com.wb.photoLib.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.wb.photoLib.fragment.ImageDetailFragment;

import java.util.List;

public class ImageViewpageAdapter extends FragmentPagerAdapter {
    private List<String> mLists;
    private int currentPage;

    public ImageViewpageAdapter(FragmentManager fm, List<String> lists, int currentPage) {
        super(fm);
        this.mLists = lists;
        this.currentPage = currentPage;
    }

    @Override
    public Fragment getItem(int position) {

        // FragmentPagerAdapter calls getItem only when the manager holds no fragment for that
        // position, so each page's fragment is normally built once.
        return ImageDetailFragment.newInstance(mLists.get(position),currentPage);
    }

    @Override
    public int getCount() {

        return mLists == null ? 0 : mLists.size();
    }
}
