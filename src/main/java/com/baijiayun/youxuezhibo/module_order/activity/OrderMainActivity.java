/*
 * Shows the user's orders as five swipeable tabs, each an OrderListFragment for one order type:
 * all, unpaid, unreceived, complete and canceled. onCreate inflates the layout and binds the title
 * bar, pager and indicator. It then calls initView, which builds the fragments and wires the
 * adapter, and processLogic, which makes the title bar's back action close the screen.
 */
package com.baijiayun.youxuezhibo.module_order.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baijiayun.basic.adapter.CommonPagerAdapter;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.basic.widget.ViewPagerIndicator;
import com.baijiayun.youxuezhibo.module_order.R;
import com.baijiayun.youxuezhibo.module_order.config.OrderConstant;
import com.baijiayun.youxuezhibo.module_order.fragment.OrderListFragment;

import java.util.ArrayList;
import java.util.List;

import www.baijiayun.module_common.activity.BjyBaseActivity;

@Route(path = "/order/orderlist")
public class OrderMainActivity extends BjyBaseActivity {
    private TopBarView order_tb;
    private ViewPager mViewPager;
    private ViewPagerIndicator mViewPagerIndicator;

    private List<Fragment> mFragments;
    private  CommonPagerAdapter courseListTabAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_main_activity);
        // These lookups must run before initView and processLogic, because both dereference the
        // bound views.
        order_tb = (TopBarView) getViewById(R.id.order_tb);
        mViewPager = (ViewPager) getViewById(R.id.viewpager);
        mViewPagerIndicator = (ViewPagerIndicator) getViewById(R.id.view_pager_indicator);
        initView(savedInstanceState);
        processLogic(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mFragments = new ArrayList<>();
        // Tab order follows this list order: index 0 holds all orders, and that is the page the
        // indicator is attached at.
        mFragments.add(OrderListFragment.newInstance(OrderConstant.ORDER_TYPE_ALL,getFragmentClazz()));
        mFragments.add(OrderListFragment.newInstance(OrderConstant.ORDER_TYPE_UN_PAY,getFragmentClazz()));
        mFragments.add(OrderListFragment.newInstance(OrderConstant.ORDER_TYPE_UN_RECEIVE,getFragmentClazz()));
        mFragments.add(OrderListFragment.newInstance(OrderConstant.ORDER_TYPE_COMPLETE,getFragmentClazz()));
        mFragments.add(OrderListFragment.newInstance(OrderConstant.ORDER_TYPE_CANCELED,getFragmentClazz()));
        courseListTabAdapter = new CommonPagerAdapter(getSupportFragmentManager(), mFragments);
        // Using the page count as the offscreen limit keeps all five fragments alive, so swiping
        // back to a tab does not rebuild its list.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPagerIndicator.setViewPager(mViewPager, 0);
        mViewPager.setAdapter(courseListTabAdapter);
    }

    /**
     * Every newInstance call above receives this same fragment class.
     */
    private Class<OrderListFragment> getFragmentClazz() {
        return OrderListFragment.class;
    }

    @Override
    protected void registerListener() {
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        order_tb.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 2: left (back) button of the title bar
                if (action == 2){
                    finish();
                }
            }
        });
    }

}
