/*
 * Base screen with a top bar, a scrolling tab indicator and a ViewPager, with one tab per category
 * of type C. Each page is a fragment built by MultiRecyclerFragment.newInstance from the
 * subclass's type mapping and fragment class. initView creates the views and the adapter.
 * processLogic then either uses categories passed in the intent or asks the presenter to load
 * them. The presenter answers through dataSuccess or the show methods, which switch the
 * MultipleStatusView. These callbacks use views created in initView, so they depend on initView
 * having run first.
 */
package www.baijiayun.module_common.template.viewpager;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.baijiayun.basic.adapter.IndicatorAdapter;
import com.baijiayun.basic.utils.DensityUtil;
import com.baijiayun.basic.widget.MultipleStatusView;
import com.baijiayun.basic.widget.TopBarView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.DrawableBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

import www.baijiayun.module_common.R;
import www.baijiayun.module_common.activity.BjyMvpActivity;
import www.baijiayun.module_common.template.multirecycler.MultiRecyclerFragment;

/**
 * viewpager模版具体实现，用于展示viewpager + 多列表的页面
 * @param <C> 栏目分类类型，标题
 * @param <P> P为栏目部分的多列表Presenter
 */
public abstract class ViewPagerActivity<C extends Parcelable, P extends ViewPagerContact.ViewPagerPresenter>
        extends BjyMvpActivity<P>
        implements ViewPagerContact.IViewPagerView<C> {

    /**
     * Intent key for an optional ParcelableArrayList of categories. When it is present, the
     * network request is skipped.
     */
    public static String EXTRA_CLASSIFY = "extra_classify";

    private TopBarView mTopBarView;
    private MultipleStatusView mMultipleStateView;
    private ScrollIndicatorView mPagerIndicator;
    private IndicatorViewPager indicatorViewPager;

    protected ViewPager mViewPager;
    private IndicatorAdapter mPagerAdapter;

    /**
     * 根据不同模版页面定义不同的Title
     */
    protected abstract int getPageTitleRes();

    /**
     * 定义页面类型
     */
    protected abstract int getClassifyType(C classify);

    /**
     * 栏目部分的多列表构造实现
     */
    protected abstract Class<? extends ViewPagerFragment> getFragmentClass();

    /**
     * 描述每个栏目类型的Title
     */
    public abstract String getClassifyTitle(C classify);

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.common_activity_view_pager);

        mMultipleStateView = (MultipleStatusView) getViewById(R.id.multiplestatusview);
        // Registers the layout that the status view reveals when showContent is called.
        mMultipleStateView.setContentViewResId(R.layout.common_layout_view_pager);
        mTopBarView = (TopBarView) getViewById(R.id.top_bar_view);
        mTopBarView.getCenterTextView().setText(getPageTitleRes());

        mViewPager = (ViewPager) getViewById(R.id.viewpager);
        // Keeps up to two pages on each side of the current one alive, so switching to nearby tabs
        // does not rebuild their fragments.
        mViewPager.setOffscreenPageLimit(2);

        mPagerIndicator = (ScrollIndicatorView) getViewById(R.id.view_pager_indicator);
        mPagerIndicator.setSplitAuto(true);
        // Bottom-aligned drawable underline with a fixed height of 2dp. Its width is left to the
        // default DrawableBar calculation.
        mPagerIndicator.setScrollBar(new DrawableBar(this, R.drawable.common_shape_pager_indicator, ScrollBar.Gravity.BOTTOM) {
            @Override
            public int getHeight(int tabHeight) {
                return DensityUtil.dp2px(2);
            }

            @Override
            public int getWidth(int tabWidth) {
                return super.getWidth(tabWidth);
            }
        });
        // Ties the indicator to the pager so that tab selection and page position follow each
        // other.
        indicatorViewPager = new IndicatorViewPager(mPagerIndicator, mViewPager);
        // Tab text colours transition between the two colour resources as the selected page
        // changes.
        mPagerIndicator.setOnTransitionListener(new OnTransitionTextListener()
                .setColor(getResources().getColor(R.color.main_bg), getResources().getColor(R.color.main_text_color_accent)));
        // Maps each category to its tab title and its page fragment through the abstract hooks.
        mPagerAdapter = new IndicatorAdapter<C>(getSupportFragmentManager(), this){

            @Override
            protected String getTitle(C classify) {
                return getClassifyTitle(classify);
            }

            @Override
            protected Fragment getFragment(C classify) {
                // Passes the subclass's numeric type for this category together with the fragment
                // class the page should use.
                return MultiRecyclerFragment.newInstance(getClassifyType(classify), getFragmentClass());
            }
        };
        indicatorViewPager.setAdapter(mPagerAdapter);
    }

    @Override
    protected void registerListener() {
        // Every top bar click, whatever its action, is treated as back.
        mTopBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Only a missing extra triggers a request. An empty list passed in goes straight to
        // dataSuccess and shows content with no tabs, rather than the empty state.
        ArrayList<C> classifyList = getIntent().getParcelableArrayListExtra(EXTRA_CLASSIFY);
        if (classifyList == null) {
            mPresenter.getClassify();
        } else {
            dataSuccess(classifyList);
        }

    }

    @Override
    public void dataSuccess(List<C> list) {
        // The list reaches the adapter before the content view is revealed.
        mPagerAdapter.setData(list);
        mMultipleStateView.showContent();
    }

    @Override
    public void showLoadView() {
        mMultipleStateView.showLoading();
    }

    @Override
    public void showNoNetWork() {
        mMultipleStateView.showNoNetwork();
    }

    @Override
    public void showNoData() {
        mMultipleStateView.showEmpty();
    }

    @Override
    public void showErrorData() {
        mMultipleStateView.showError();
    }

}
