/*
 * Fragment that shows the coupons of one type, given to newInstance and kept in its arguments.
 * When the view is created it builds the status view, refresh layout and list, then wires
 * listeners, then asks the presenter for the list. The presenter answers through the view methods:
 * show* switches the status view, dataSuccess fills the adapter, loadFinish ends the refresh
 * state. Pull-to-refresh and load-more stay off until a refresh result arrives. An RxBus message
 * of type 1002 reloads the list, and the subscription is removed when the view is destroyed.
 */
package com.baijiayun.youxuezhibo.module_user.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.basic.utils.DensityUtil;
import com.baijiayun.basic.widget.CommonLineDividerDecoration;
import com.baijiayun.basic.widget.MultipleStatusView;
import com.baijiayun.youxuezhibo.module_user.R;
import com.baijiayun.youxuezhibo.module_user.adapter.CouponAdapter;
import com.baijiayun.youxuezhibo.module_user.bean.CouponBean;
import com.baijiayun.youxuezhibo.module_user.mvp.contract.CouponContract;
import com.baijiayun.youxuezhibo.module_user.mvp.presenter.CouponPresenter;
import com.nj.baijiayun.refresh.SmartRefreshLayout;
import com.nj.baijiayun.refresh.api.RefreshLayout;
import com.nj.baijiayun.refresh.listener.OnRefreshLoadMoreListener;

import io.reactivex.functions.Consumer;

import java.util.List;

import www.baijiayun.module_common.fragment.BjyMvpFragment;
import www.baijiayun.module_common.helper.RefreshUtils;
import www.baijiayun.module_common.taskBean.RxMessageBean;

public class CouponFragment extends BjyMvpFragment<CouponContract.ICouponPresenter> implements CouponContract.ICouponView {

    private RecyclerView mRecyclerView;

    private SmartRefreshLayout mRefreshLayout;

    private CouponAdapter mAdapter;
    private MultipleStatusView multipleStatusView;

    /**
     * The type goes into the arguments bundle, which Android keeps when it recreates the fragment,
     * and initData reads it back from there.
     */
    public static Fragment newInstance(int type) {
        CouponFragment couponFragment=new CouponFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("type",type);
        couponFragment.setArguments(bundle);
        return couponFragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        // Order matters: registerListener uses mRefreshLayout and mAdapter, which initView
        // creates, and initData comes last so presenter callbacks find the views ready.
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.common_multi_status_layout);
        initView();
        registerListener();
        initData();
    }

    private void initData() {
        int type = getArguments().getInt("type");
        // This int overload starts the first load; later requests use the boolean overload from
        // the refresh listener.
        mPresenter.getCouponList(type);
    }

    @Override
    public void initView() {
        super.initView();
        multipleStatusView = (MultipleStatusView) getViewById(R.id.multiplestatusview);
        multipleStatusView.setContentViewResId(R.layout.common_refresh_layout);
        mRefreshLayout = (SmartRefreshLayout) multipleStatusView.findViewById(R.id.refreshLayout);
        RefreshUtils.getInstance().defaultRefreSh(getActivity(), mRefreshLayout);
        // Both are off so the user cannot pull before the first data arrives; dataSuccess turns
        // them back on when its refresh flag is true.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
        mRecyclerView = (RecyclerView) multipleStatusView.findViewById(R.id.recyclerView);
        mAdapter = new CouponAdapter(mActivity);
        mRecyclerView.setAdapter(mAdapter);
        // Adds a 10dp divider between cards; together with the 10dp padding below, this gives even
        // spacing around and between items.
        mRecyclerView.addItemDecoration(new CommonLineDividerDecoration(mActivity, 1)
                .setLineWidthPx(DensityUtil.dp2px(10)));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        mRecyclerView.setPadding(DensityUtil.dp2px(10), DensityUtil.dp2px(10), DensityUtil.dp2px(10), DensityUtil.dp2px(10));
    }

    @Override
    protected void registerListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The first argument is false for loading more and true for a refresh, matching
                // the flag that dataSuccess later receives.
                mPresenter.getCouponList(false, false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.getCouponList(true, false);
            }
        });
        // Registration is keyed on this fragment, which is also the key used to unsubscribe; a
        // 1002 message reruns initData with the same type.
        RxBus.getInstanceBus().registerRxBus(this, RxMessageBean.class, new Consumer<RxMessageBean>() {
            @Override
            public void accept(RxMessageBean rxMessageBean) throws Exception {
                if (rxMessageBean.getMessageType()==1002){
                    initData();
                }
            }
        });
        // Every item click does the same thing: position and item are ignored, and the app goes to
        // the main route with tabPosition 0.
        mAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener<CouponBean>() {
            @Override
            public void onItemClick(int position, View view, CouponBean item) {
                getActivity();
                // back to the main screen, first tab
                ARouter.getInstance().build("/main/mainlayout")
                        .withInt("tabPosition", 0).navigation();
            }
        });
    }

    @Override
    protected CouponContract.ICouponPresenter onCreatePresenter() {
        return new CouponPresenter(this);
    }

    @Override
    public boolean isLazyFragment() {
        return false;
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
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Removes the RxBus subscription so that reload messages no longer reach a fragment whose
        // views are gone.
        unregisterListener();
    }

    private void unregisterListener() {
        RxBus.getInstanceBus().unSubscribe(this);
    }

    @Override
    public void dataSuccess(List<CouponBean> list, boolean refresh) {
        if (refresh){
            mRefreshLayout.setEnableLoadMore(true);
            mRefreshLayout.setEnableRefresh(true);
        }
        multipleStatusView.showContent();
        mAdapter.addAll(list, refresh);
    }

    @Override
    public void loadFinish(boolean loadMoreEnable) {
        // loadMoreEnable tells RefreshUtils whether further pages may be requested after the
        // current load ends.
        RefreshUtils.getInstance().finishLoading(loadMoreEnable, mRefreshLayout);
    }
}
