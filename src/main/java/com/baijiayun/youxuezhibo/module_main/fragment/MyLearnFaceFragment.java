/*
 * Displays a list of course items fetched by the presenter inside a status view that switches
 * between loading, empty, error, no-network and content screens. onCreateViewLazy sets the layout,
 * builds the views in initView and wires listeners, and only then asks the presenter for the list,
 * so the adapter and status view exist before any view callback arrives. The presenter reports
 * back through the show methods and dataSuccess, which swaps to the content screen and hands the
 * items to the adapter. Tapping an item routes to the course info page with its id, and an RxBus
 * subscription keyed on this fragment triggers reloads until onDestroyViewLazy releases it.
 */
package com.baijiayun.youxuezhibo.module_main.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.basic.widget.MultipleStatusView;
import com.baijiayun.youxuezhibo.module_main.R;
import com.baijiayun.youxuezhibo.module_main.adapter.MyLearnFaceAdapter;
import com.baijiayun.youxuezhibo.module_main.bean.MyLearnItemBean;
import com.baijiayun.youxuezhibo.module_main.mvp.contract.MyLearnFaceContranct;
import com.baijiayun.youxuezhibo.module_main.mvp.presenter.MyLearnFacePresenter;
import com.haibin.calendarview.Calendar;
import com.nj.baijiayun.refresh.SmartRefreshLayout;
import com.nj.baijiayun.refresh.api.RefreshLayout;
import com.nj.baijiayun.refresh.listener.OnRefreshListener;

import io.reactivex.functions.Consumer;

import java.util.List;

import www.baijiayun.module_common.fragment.BjyMvpFragment;
import www.baijiayun.module_common.helper.RefreshUtils;
import www.baijiayun.module_common.taskBean.RxMessageBean;

public class MyLearnFaceFragment extends BjyMvpFragment<MyLearnFaceContranct.IMyLearnFacePresenter> implements MyLearnFaceContranct.IMyLearnFaceView {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private MyLearnFaceAdapter mAdapter;
    private MultipleStatusView multipleStatusView;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.common_multi_status_layout);
        initView();
        registerListener();
        // Called last because the presenter's callbacks touch multipleStatusView and mAdapter,
        // which initView creates; the status view already shows loading until dataSuccess or an
        // error state replaces it.
        mPresenter.getMyFaceCourseList();

    }

    @Override
    public void initView() {
        super.initView();
        multipleStatusView = getViewById(R.id.multiplestatusview);
        // The refresh layout and recycler view are looked up inside multipleStatusView, so its
        // content layout is set before those lookups.
        multipleStatusView.setContentViewResId(R.layout.common_refresh_layout);
        multipleStatusView.showLoading();
        mRefreshLayout = multipleStatusView.findViewById(R.id.refreshLayout);
        RefreshUtils.getInstance().defaultRefreSh(getActivity(),mRefreshLayout);
        // Only pull-down refresh stays available; loading more at the bottom of the list is turned
        // off.
        mRefreshLayout.setEnableLoadMore(false);
        mRecyclerView = multipleStatusView.findViewById(R.id.recyclerView);
        mAdapter = new MyLearnFaceAdapter(mActivity);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
    }

    @Override
    protected void registerListener() {
        mAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener<MyLearnItemBean>() {
            @Override
            public void onItemClick(int position, View view, MyLearnItemBean data) {
                // The numeric id is turned into a string because it is sent with withString under
                // the key course_id.
                ARouter.getInstance().build("/course/info")
                        .withString("course_id", String.valueOf(data.getId()))
                        .navigation();
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }
        });
        // reload the list when message type 1002 arrives
        RxBus.getInstanceBus().registerRxBus(this, RxMessageBean.class, new Consumer<RxMessageBean>() {
            @Override
            public void accept(RxMessageBean rxMessageBean) throws Exception {
                if (rxMessageBean.getMessageType() == 1002) {
                    mPresenter.getMyFaceCourseList();
                }
            }
        });
    }

    @Override
    protected MyLearnFaceContranct.IMyLearnFacePresenter onCreatePresenter() {
        return new MyLearnFacePresenter(this);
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
    public void showToastMsg(String msg) {

    }

    @Override
    public void showLoadV(String msg) {

    }

    @Override
    public void closeLoadV() {

    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Drops every RxBus subscription registered with this fragment as the key, so the 1002
        // handler stops calling the presenter once the view is gone.
        unregisterListener();
    }

    private void unregisterListener() {
        RxBus.getInstanceBus().unSubscribe(this);
    }

    private Calendar getSchemeCalendar(java.util.Calendar customCalendar) {
        Calendar calendar = new Calendar();
        calendar.setYear(customCalendar.get(java.util.Calendar.YEAR));
        calendar.setMonth(customCalendar.get(java.util.Calendar.MONTH) + 1);
        calendar.setDay(customCalendar.get(java.util.Calendar.DATE));
        calendar.addScheme(new Calendar.Scheme());
        return calendar;
    }

    @Override
    public void dataSuccess(List<MyLearnItemBean> data) {
        // Leaves whichever status screen is showing for the list, then passes the received items
        // to the adapter with addAll's second argument set to true.
        multipleStatusView.showContent();
        mAdapter.addAll(data, true);
    }
}
