/*
 * Shows the user's favourites as three swipeable pages, one FavoritesCommonFragment each for
 * courses, books and library items, created in initView and handed to CommonPagerAdapter in that
 * order. onActivityResult routes each successful result to the fragment whose list index matches
 * its request code, so the order in which fragments are added and the indices in the switch must
 * change together. Any click on the top bar closes the screen, and the presenter is constructed
 * with this activity.
 */
package com.baijiayun.youxuezhibo.module_favorites.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baijiayun.basic.adapter.CommonPagerAdapter;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.youxuezhibo.module_favorites.R;
import com.baijiayun.youxuezhibo.module_favorites.contact.FavoritesContact;
import com.baijiayun.youxuezhibo.module_favorites.fragment.FavoritesCommonFragment;
import com.baijiayun.youxuezhibo.module_favorites.presenter.FavoritesPresenter;

import java.util.ArrayList;
import java.util.List;

import www.baijiayun.module_common.activity.BjyMvpActivity;

/**
 * ARouter opens this screen by this path, so callers that navigate by the string break if it
 * changes.
 */
@Route(path = "/favorites/favorites")
public class FavoritesActivity extends BjyMvpActivity<FavoritesPresenter> implements FavoritesContact.IFavoritesView {
    private TopBarView mTopBarView;
    private ViewPager mViewPager;
    /**
     * Filled once in initView; onActivityResult reads it by fixed index, so it must hold the three
     * pages in course, books, library order.
     */
    private List<Fragment> fragments;

    @Override
    protected void initView(Bundle bundle) {
        setContentView(R.layout.favorites_activity_favorates_layout);
        mTopBarView = (TopBarView) getViewById(R.id.topbarview);
        mViewPager = (ViewPager) getViewById(R.id.viewpager);
        // With three pages, a limit of two keeps every page within reach of the current one, so no
        // fragment is destroyed and rebuilt when the user swipes between tabs.
        mViewPager.setOffscreenPageLimit(2);
        fragments = new ArrayList<>();
        fragments.add(FavoritesCommonFragment.newInstance(FavoritesCommonFragment.FAVORITE_TYPE_COURSE));
        // books (3) and library files (2), in the order onActivityResult hands their results on
        fragments.add(FavoritesCommonFragment.newInstance(FavoritesCommonFragment.FAVORITE_TYPE_BOOKS));
        fragments.add(FavoritesCommonFragment.newInstance(FavoritesCommonFragment.FAVORITE_TYPE_LIBRARY));
        mViewPager.setAdapter(new CommonPagerAdapter(getSupportFragmentManager(), fragments));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped here, and request codes other than the three
        // type constants fall through the switch untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case FavoritesCommonFragment.FAVORITE_TYPE_COURSE:
                    fragments.get(0).onActivityResult(requestCode, resultCode, data);
                    break;
                case FavoritesCommonFragment.FAVORITE_TYPE_BOOKS:
                    fragments.get(1).onActivityResult(requestCode, resultCode, data);
                    break;
                case FavoritesCommonFragment.FAVORITE_TYPE_LIBRARY:
                    fragments.get(2).onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }

    @Override
    protected FavoritesPresenter onCreatePresenter() {
        return new FavoritesPresenter(this);
    }

    @Override
    protected void processLogic(Bundle bundle) {

    }

    @Override
    protected void registerListener() {
        // The action and extra arguments are ignored: every top bar click finishes the activity.
        mTopBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int action, String extra) {
                finish();
            }
        });
    }
}
