/*
 * Hosts the community screen. Hot and newest topic fragments share a ViewPager, and an indicator
 * inside the top bar's custom center view switches between them. The edit button opens topic
 * publishing, but only when checkLogin passes. Any top bar click goes back.
 */
package com.baijiayun.youxuezhibo.module_community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baijiayun.basic.adapter.CommonPagerAdapter;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.basic.widget.ViewPagerIndicator;
import com.baijiayun.youxuezhibo.module_community.R;
import com.baijiayun.youxuezhibo.module_community.fragment.CommunityHotFragment;
import com.baijiayun.youxuezhibo.module_community.fragment.CommunityMainFragment;

import java.util.ArrayList;
import java.util.List;

import www.baijiayun.module_common.activity.BjyBaseActivity;

@Route(path = "/community/main")
public class CommunityMainActivity extends BjyBaseActivity {
    /**
     * These type codes are passed to the fragments' newInstance, so each page knows whether it
     * lists hot or newest topics.
     */
    public static final int TYPE_HOT = 1, TYPE_NEWEST = 2;

    private TopBarView topBarView;
    private ViewPagerIndicator viewPagerIndicator;
    private ViewPager viewPager;
    private ImageView editIv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before registerListener, because the listeners attach to editIv and
        // topBarView, which are looked up there.
        initView(savedInstanceState);
        processLogic(savedInstanceState);
        registerListener();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.community_activity_main);
        topBarView = getViewById(R.id.top_bar_view);
        viewPagerIndicator = topBarView.getCenterCustomView().findViewById(R.id.view_pager_indicator);
        viewPager = getViewById(R.id.view_pager);

        List<Fragment> fragments = new ArrayList<>();
        // Adapter order fixes the page order: hot is page 0 and newest is page 1. The indicator
        // then starts on page 0.
        fragments.add(CommunityHotFragment.newInstance(TYPE_HOT,CommunityHotFragment.class));
        fragments.add(CommunityMainFragment.newInstance(TYPE_NEWEST,CommunityMainFragment.class));

        CommonPagerAdapter commonPagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(commonPagerAdapter);
        viewPagerIndicator.setViewPager(viewPager,0);
        editIv = getViewById(R.id.iv_edit);
    }

    @Override
    protected void registerListener() {
        editIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only logged-in users reach the publish screen. Otherwise nothing is started
                // here.
                if (checkLogin()) {
                    startActivity(new Intent(CommunityMainActivity.this,TopicPublishActivity.class));
                }
            }
        });

        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Every action from the top bar is treated as back, whatever the action code or
                // extra.
                onBackPressed();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }
}
