/*
 * An activity with a top bar, a TabLayout and a ViewPager, which asks subclasses for tab titles,
 * fragments and a title string resource. onCreate runs initView, then registerListener, then
 * processLogic. initView finds the views and calls setTab, which passes addTabs and addFragment to
 * initTab. initTab stores both arrays, calls the initVp hook, attaches a TabFragmentPagerAdapter
 * and binds the tabs to the pager.
 */
package www.baijiayun.module_common.template.multiTab;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.baijiayun.basic.utils.ScreenUtils;
import com.baijiayun.basic.widget.TopBarView;

import java.util.ArrayList;

import www.baijiayun.module_common.R;
import www.baijiayun.module_common.activity.BjyBaseActivity;
import www.baijiayun.module_common.helper.TabLayoutHelper;

/**
 * @description ViewPager+TabLayout
 */

public abstract class AbstractMultTabActivity extends BjyBaseActivity {

    protected TabLayout mTabLayout;
    protected ViewPager mVp;

    protected LinearLayout mFilterLayout;
    protected TopBarView mTopBarView;


    public ArrayList<Fragment> fragments;// 存放Fragment的ArrayList
    private TabFragmentPagerAdapter adapter; // 滑页View的适配器
    private String[] titles; // 顶部的字符串数组

    private boolean isNeedChangeTabIndicatorWidth = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, since initView looks up views from it.
        setContentView(R.layout.common_activity_mult_tab);
        initView(savedInstanceState);
        registerListener();
        processLogic(savedInstanceState);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Any exception from the view lookups or the title is printed and swallowed, and tab setup
        // still runs afterward.
        try {

            mFilterLayout = findViewById(R.id.filter_ll);
            mTabLayout = findViewById(R.id.tabLayout);
            mVp = findViewById(R.id.vp);
            mTopBarView = findViewById(R.id.top_bar_view);
            mTopBarView.getCenterTextView().setText(getString(getPageTitle()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // setTab then replaces this list with the one from addFragment through initTab.
        fragments = new ArrayList<>();
        setTab();

    }


    public                  void                 setTab() {

        // addTabs runs before addFragment, and the resulting arrays must pair by index. For
        // example, three titles go with three fragments.
        initTab(addTabs(), addFragment());
    }

    /**
     * titles and fragments are paired by index, one label for each page.
     */
    public void initTab(String[] titles, ArrayList<Fragment> fragments) {
        this.titles = titles;
        // Both arrays are stored before initVp, so an override of initVp can read them, while the
        // adapter does not exist yet.
        this.fragments = fragments;
        //viewpage 操作
        initVp();

        /**
         * 每个Fragment对应一个Label
         */

        adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        mVp.setAdapter(adapter);
        // The tab mode is set before setupWithViewPager creates the tabs from the adapter's
        // titles.
        setTabLayoutModel(mTabLayout);
        mTabLayout.setupWithViewPager(mVp);

        // This runs after the tabs exist. Because setTab runs inside onCreate,
        // setNeedChangeTabIndicatorWidth must be called before that to affect the first setup.
        if (isNeedChangeTabIndicatorWidth) {
            TabLayoutHelper.setIndicatorWithEqualsText(mTabLayout, ScreenUtils.getScreenWidth());
        }
    }

    public void setNeedChangeTabIndicatorWidth(boolean needChangeTabIndicatorWidth) {
        isNeedChangeTabIndicatorWidth = needChangeTabIndicatorWidth;
    }

    public TabLayout getabLayout() {
        return mTabLayout;
    }

    abstract public ArrayList<Fragment> addFragment();

    abstract public String[] addTabs();


    public void setTabLayoutModel(TabLayout tablayout) {
        // Fixed mode spreads the tabs across the width; override to choose another mode.
        tablayout.setTabMode(TabLayout.MODE_FIXED);
    }


    @Override
    protected void registerListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    protected abstract int getPageTitle();


    /**
     * Hook called from initTab after the arrays are stored and before the pager adapter is set.
     */
    public void initVp() {


    }

    /**
     * Returns null until initTab has run.
     */
    public TabFragmentPagerAdapter getVpAdapter() {
        return adapter;
    }


    public TabLayout getTabLayout() {
        return mTabLayout;
    }

    public ViewPager getVp() {
        return mVp;
    }
}
