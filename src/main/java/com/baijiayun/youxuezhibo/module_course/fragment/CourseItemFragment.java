/*
 * Shows a paged list of course items of one type in a ListView with pull-to-refresh and load-more.
 * The type comes from the arguments and CourseItemPresenter fetches each page. Results come back
 * through the CourseItemContranct view methods, which fill the shared list and switch
 * MultipleStatusView between loading, content, empty, error and no-network states. The page field
 * is the cursor shared by the first load, refresh, load-more and SuccessData.
 */
package com.baijiayun.youxuezhibo.module_course.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.ListView;

import com.baijiayun.basic.widget.MultipleStatusView;
import com.baijiayun.youxuezhibo.module_course.R;
import com.baijiayun.youxuezhibo.module_course.adapter.CourseItemAdapter;
import com.baijiayun.youxuezhibo.module_course.fragment.bean.CourseItemListBean;
import com.baijiayun.youxuezhibo.module_course.mvp.contract.CourseItemContranct;
import com.baijiayun.youxuezhibo.module_course.mvp.presenter.CourseItemPresenter;
import com.nj.baijiayun.refresh.SmartRefreshLayout;
import com.nj.baijiayun.refresh.api.RefreshLayout;
import com.nj.baijiayun.refresh.listener.OnLoadMoreListener;
import com.nj.baijiayun.refresh.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import www.baijiayun.module_common.fragment.BjyMvpFragment;
import www.baijiayun.module_common.helper.RefreshUtils;

public class CourseItemFragment extends BjyMvpFragment<CourseItemPresenter> implements CourseItemContranct.CourseItemView {


    private SmartRefreshLayout swipeRefreshLayout;
    private ListView mListView;

    private CourseItemAdapter mAdapter;

    private MultipleStatusView multipleStatusView;

    private String type;

    private List<CourseItemListBean> courseItemListBeans;

    /**
     * Next page to request: it starts at 1, is reset to 1 by refresh and is advanced only after a
     * successful result.
     */
    private int page = 1;


    public static CourseItemFragment newInstance(String type) {
        CourseItemFragment courseItemFragment = new CourseItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString("courseitemtype", type);
        courseItemFragment.setArguments(bundle);
        return courseItemFragment;
    }

    @Override
    protected CourseItemPresenter onCreatePresenter() {
        return new CourseItemPresenter(this);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.course_public_listview);
        type = getArguments().getString("courseitemtype");

        multipleStatusView = getViewById(R.id.multiplestatusview);
        // The last call wins, so the view starts in the loading state until SuccessData or an
        // error method changes it.
        multipleStatusView.showContent();
        multipleStatusView.showLoading();

        swipeRefreshLayout = getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance().defaultRefreSh(mActivity, swipeRefreshLayout);

        mListView = getViewById(R.id.p_lv);
        // The adapter holds this same list, so SuccessData edits it in place and then only needs
        // notifyDataSetChanged.
        courseItemListBeans = new ArrayList<>();
        mAdapter = new CourseItemAdapter(courseItemListBeans, getActivity());
        mListView.setAdapter(mAdapter);
        // Requests page 1. registerListener runs after this, so refresh and load-more are wired
        // only once this setup is done.
        mPresenter.getItemData(type, page);

        registerListener();
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    public void showLoadView() {
        multipleStatusView.showLoading();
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


    @Override
    public void showToastMsg(String s) {
        showLongToast(s);
    }

    @Override
    public void showLoadV(String s) {

    }

    @Override
    public void closeLoadV() {

    }

    @Override
    public void SuccessData(List<CourseItemListBean> courseItemListDatas) {
        // Page 1 replaces the list and later pages append to it. Example: a refresh sets page to
        // 1, this call clears and refills the list and moves page to 2, so the next load-more asks
        // for page 2.
        if (page == 1)
            courseItemListBeans.clear();
        courseItemListBeans.addAll(courseItemListDatas);
        mAdapter.notifyDataSetChanged();
        multipleStatusView.showContent();
        page++;
    }

    @Override
    public void isLoadData(boolean loadMoreEnable) {
        // Ends the refresh or load-more animation; loadMoreEnable is passed straight to RefreshUtils.
        RefreshUtils.getInstance().finishLoading(loadMoreEnable, swipeRefreshLayout);
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting page before the request makes SuccessData clear the old rows instead
                // of appending to them.
                page = 1;
                mPresenter.getItemData(type,page);
            }
        });
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Uses the current page, which SuccessData has already advanced past the last
                // loaded page.
                mPresenter.getItemData(type,page);
            }
        });
    }
}
