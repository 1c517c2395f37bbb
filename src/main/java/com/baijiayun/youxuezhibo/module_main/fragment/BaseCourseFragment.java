/*
 * Shows one paged list of home courses, optionally headed by banners, inside a pull-to-refresh
 * layout with a multi-state status view. newInstanceFragment passes filter ids and a position as
 * arguments. The lazily created view reads them and asks MainItemPresenter for page 1, and
 * refresh, retry, load-more and refashData then request pages with the stored filters. Results
 * come back through the view callbacks: SucessIndex replaces or appends adapter items depending on
 * mPage, and the show methods switch the status view. mPage is reset to 1 before each fresh
 * request and advanced after each successful delivery.
 */
package com.baijiayun.youxuezhibo.module_main.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baijiayun.basic.utils.DensityUtil;
import com.baijiayun.basic.widget.CommonLineDividerDecoration;
import com.baijiayun.basic.widget.MultipleStatusView;
import com.baijiayun.youxuezhibo.module_main.R;
import com.baijiayun.youxuezhibo.module_main.adapter.MainMultTypeAdapter;
import com.baijiayun.youxuezhibo.module_main.bean.WrapIndexBean;
import com.baijiayun.youxuezhibo.module_main.mvp.contract.MainItemContact;
import com.baijiayun.youxuezhibo.module_main.mvp.presenter.MainItemPresenter;
import com.nj.baijiayun.logger.log.Logger;
import com.nj.baijiayun.refresh.SmartRefreshLayout;
import com.nj.baijiayun.refresh.api.RefreshLayout;
import com.nj.baijiayun.refresh.listener.OnLoadMoreListener;
import com.nj.baijiayun.refresh.listener.OnRefreshListener;

import java.util.List;

import www.baijiayun.module_common.fragment.BjyMvpFragment;
import www.baijiayun.module_common.helper.RefreshUtils;

public class BaseCourseFragment extends BjyMvpFragment<MainItemPresenter> implements MainItemContact.IMainItemView {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private MultipleStatusView multipleStatusView;
    private MainMultTypeAdapter adapter;
    private String mGradeId = "";
    private String mSubjectId = "";
    private String mTitle = "";
    private String mCourseType = "0";
    /**
     * Next page to request. It starts at 1 and SucessIndex increments it, so load-more always asks
     * for the page after the last one delivered.
     */
    private int mPage = 1;
    private int mPosition;
    /**
     * Only the fragment at position 0 asks for banners; the flag is fixed once the view is
     * created.
     */
    private boolean hasBanner;

    /**
     * The arguments are stored in a Bundle so they survive fragment recreation; onCreateViewLazy
     * reads them back under the same keys.
     */
    public static BaseCourseFragment newInstanceFragment(String gradeId, String subId, int position, String flag) {
        BaseCourseFragment baseCourseFragment = new BaseCourseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gradeId", gradeId);
        bundle.putString("subjectId", subId);
        bundle.putInt("position", position);
        bundle.putString("flag", flag);
        baseCourseFragment.setArguments(bundle);
        return baseCourseFragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.main_fragment_base_view_pager);
        initView();
        // The arguments are read after initView, so the views and listeners exist before the first
        // request. A missing position defaults to -1, which turns banners off.
        mGradeId = getArguments().getString("gradeId", "");
        mSubjectId = getArguments().getString("subjectId", "");
        mPosition = getArguments().getInt("position", -1);
        String flag = getArguments().getString("flag", "");
        Logger.d("jdoe flag = " + flag);
        hasBanner = mPosition == 0;
        // The first request sends page "1" with an empty title and course type, while later
        // requests send mTitle and mCourseType. The last argument is true only in the load-more
        // listener.
        mPresenter.getHomeData(4, String.valueOf(1), mGradeId, mSubjectId, "", "", hasBanner, false);
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.mainrefreshLayout);
        multipleStatusView = (MultipleStatusView) findViewById(R.id.mainmultiplestatusview);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        //刷新
        RefreshUtils.getInstance().defaultRefreSh(getActivity(), mRefreshLayout);
        //数据适配器
        adapter = new MainMultTypeAdapter(getActivity());
        mRecyclerView.setAdapter(adapter);
        // Draws a 1dp divider in the shared line colour between rows, inset 10dp on the left and
        // right.
        mRecyclerView.addItemDecoration(new CommonLineDividerDecoration(mActivity, 1)
                .setLineColor(getResources().getColor(R.color.common_line_color))
                .setLineWidthPx(DensityUtil.dp2px(1))
                .setLinePaddingPx(DensityUtil.dp2px(10), 0, DensityUtil.dp2px(10), 0));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRefreshLayout.setEnableLoadMore(true);
        multipleStatusView.showContent();
        registerListener();
    }

    @Override
    protected void registerListener() {

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes SucessIndex clear the adapter instead of appending to it.
                mPage = 1;
                mPresenter.getHomeData(4, String.valueOf(mPage), mGradeId, mSubjectId, mTitle, mCourseType, hasBanner, false);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // mPage is left as it is, because SucessIndex already advanced it. Example: after
                // page 1 loads, mPage is 2, so this requests page 2 and its items are appended.
                mPresenter.getHomeData(4, String.valueOf(mPage), mGradeId, mSubjectId, mTitle, mCourseType, hasBanner, true);
            }
        });

        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPage = 1;
                mPresenter.getHomeData(4, String.valueOf(mPage), mGradeId, mSubjectId, mTitle, mCourseType, hasBanner, false);
            }
        });
    }

    @Override
    protected MainItemPresenter onCreatePresenter() {
        return new MainItemPresenter(this);
    }

    @Override
    public void showLoadView() {

    }

    @Override
    public void SucessIndex(List<WrapIndexBean> list) {
        multipleStatusView.showContent();
        // Example: after a refresh mPage is 1, so the old items are cleared, the new ones are
        // added and mPage becomes 2 for the next load-more.
        if (mPage == 1) {
            adapter.clear();
        }
        adapter.addAll(list);
        adapter.notifyDataSetChanged();
        mPage++;
        // Both indicators are finished because this one callback serves refresh, retry and
        // load-more alike.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh(true);
    }

    @Override
    public void showNoNetWork() {
        multipleStatusView.showNoNetwork();
    }

    @Override
    public void showNoData() {
        multipleStatusView.showEmpty();
    }

    @Override
    public void showErrorData() {
        multipleStatusView.showError();
    }

    /**
     * Does nothing until the presenter and status view exist. The ids passed here are stored in
     * mGradeId, mSubjectId and mCourseType, so a later refresh or load-more uses the same filter.
     */
    public void refashData(String gradeId, String subjectId, String courseType) {
        if (mPresenter != null && multipleStatusView != null) {
            mPage = 1;
            mGradeId = gradeId;
            mSubjectId = subjectId;
            mCourseType = courseType;
            mPresenter.getHomeData(4, String.valueOf(mPage), gradeId, subjectId, "", courseType, hasBanner, false);
        }
    }
}
