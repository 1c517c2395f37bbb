/*
 * Shows the user's coupons in four tabs, one CouponFragment per coupon type, inside a ViewPager
 * linked to a tab indicator, and is reachable through the ARouter path /user/coupon. onCreate
 * calls initView and then registerListener itself; processLogic is empty because each fragment
 * loads its own data.
 */
package com.baijiayun.youxuezhibo.module_user.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baijiayun.basic.adapter.CommonPagerAdapter;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.basic.widget.ViewPagerIndicator;
import com.baijiayun.youxuezhibo.module_user.R;
import com.baijiayun.youxuezhibo.module_user.fragment.CouponFragment;
import com.baijiayun.youxuezhibo.module_user.bean.CouponBean;

import java.util.ArrayList;
import java.util.List;

import www.baijiayun.module_common.activity.BjyBaseActivity;

@Route(path = "/user/coupon")
public class CouponActivity extends BjyBaseActivity {
    private TopBarView mTopBarView;
    private ViewPager mViewPager;
    private ViewPagerIndicator mPagerIndicator;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_coupon);
        initView(savedInstanceState);
        registerListener();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTopBarView = (TopBarView) getViewById(R.id.topbarview);
        mViewPager = (ViewPager) getViewById(R.id.viewpager);
        // Keeps two pages on each side alive: from tab 0, pages 0 to 2 stay in memory, and from
        // tab 1 or 2, all four stay, so switching tabs rarely recreates fragments.
        mViewPager.setOffscreenPageLimit(2);
        mPagerIndicator = (ViewPagerIndicator) getViewById(R.id.view_pager_indicator);
        mPagerIndicator.setIndicatorDrawable(getResources().getDrawable(R.drawable.common_shape_pager_indicator));
        List<Fragment> fragments = new ArrayList<>();
        // Tab order is all, normal, used, expired; the indicator index matches this list position.
        fragments.add(CouponFragment.newInstance(CouponBean.TYPE_ALL));
        fragments.add(CouponFragment.newInstance(CouponBean.TYPE_NORMAL));
        fragments.add(CouponFragment.newInstance(CouponBean.TYPE_USED));
        fragments.add(CouponFragment.newInstance(CouponBean.TYPE_EXPIRED));
        mViewPager.setAdapter(new CommonPagerAdapter(getSupportFragmentManager(), fragments));
        // Bound only after the adapter is set, starting on index 0, the all-coupons tab.
        mPagerIndicator.setViewPager(mViewPager, 0);
    }

    @Override
    protected void registerListener() {
        mTopBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String tag) {
                // Every top bar action goes back; the action code is not checked.
                onBackPressed();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }
}
