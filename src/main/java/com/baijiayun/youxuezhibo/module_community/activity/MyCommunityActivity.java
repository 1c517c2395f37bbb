/*
 * Hosts two MyCommunityFragment pages, favorites and participate, in a pager with an indicator,
 * reachable through the router path declared on the class. It loads no data itself and offers only
 * a back action.
 */
package com.baijiayun.youxuezhibo.module_community.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baijiayun.basic.adapter.CommonPagerAdapter;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.basic.widget.ViewPagerIndicator;
import com.baijiayun.youxuezhibo.module_community.R;
import com.baijiayun.youxuezhibo.module_community.fragment.MyCommunityFragment;

import java.util.ArrayList;
import java.util.List;

import www.baijiayun.module_common.activity.BjyBaseActivity;

@Route(path = "/community/mycommunity")
public class MyCommunityActivity extends BjyBaseActivity {
    private TopBarView topBarView;
    private ViewPager viewPager;
    private ViewPagerIndicator viewPagerIndicator;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Builds the views, runs processLogic, then wires the listeners, in that order, so the top
        // bar exists before its listener is set.
        super.onCreate(savedInstanceState);
        initView(savedInstanceState);
        processLogic(savedInstanceState);
        registerListener();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.community_my_community);
        topBarView = getViewById(R.id.top_bar_view);
        viewPager = getViewById(R.id.view_pager);
        viewPagerIndicator = getViewById(R.id.view_pager_indicator);
        List<Fragment> fragments = new ArrayList<>();
        // The favorites page comes first at index 0, where the indicator starts, and participate
        // is at index 1.
        fragments.add(MyCommunityFragment.newInstance(MyCommunityFragment.TYPE_FAVORITES, MyCommunityFragment.class));
        fragments.add(MyCommunityFragment.newInstance(MyCommunityFragment.TYPE_PARTICIPATE, MyCommunityFragment.class));
        CommonPagerAdapter pagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPagerIndicator.setViewPager(viewPager, 0);
    }

    @Override
    protected void registerListener() {
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Every top bar action, whatever its code, is treated as back.
                onBackPressed();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }
}
