/*
 * Shows one of two personal topic lists, favorites or participated, chosen by mType and held in a
 * multi-status container with a refresh layout and list. initData and getList both branch on the
 * type to call the matching MyCommunityPresenter method. Results return through dataSuccess,
 * loadFinish and the show methods. Refresh and load-more stay off until the first result reaches
 * dataSuccess(List, boolean). A topic opened from the list is started for a result, and a
 * RESULT_OK reply reloads the list.
 */
package com.baijiayun.youxuezhibo.module_community.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.widget.CommonLineDividerDecoration;
import com.baijiayun.basic.widget.MultipleStatusView;
import com.baijiayun.youxuezhibo.module_community.R;
import com.baijiayun.youxuezhibo.module_community.activity.TopicDetailActivity;
import com.baijiayun.youxuezhibo.module_community.adapter.TopicItemAdapter;
import com.baijiayun.youxuezhibo.module_community.bean.TopicInfoBean;
import com.baijiayun.youxuezhibo.module_community.contract.MyCommunityContract;
import com.baijiayun.youxuezhibo.module_community.presenter.MyCommunityPresenter;
import com.nj.baijiayun.refresh.SmartRefreshLayout;
import com.nj.baijiayun.refresh.api.RefreshLayout;
import com.nj.baijiayun.refresh.listener.OnRefreshLoadMoreListener;

import java.util.List;

import www.baijiayun.module_common.helper.RefreshUtils;
import www.baijiayun.module_common.template.viewpager.ViewPagerFragment;

/**
 * 我的收藏、我参与的话题列表界面，继承类{@link ViewPagerFragment }
 */
public class MyCommunityFragment extends ViewPagerFragment<MyCommunityContract.IMyCommunityPresenter>
        implements MyCommunityContract.IMyCommunityView {
    /**
     * onActivityResult matches this request code to recognise the return from a detail screen
     * opened by this list.
     */
    private static final int REQ_MY_COMMUNITY = 23;
    /**
     * These values are compared against mType, and any other type makes initData and getList do
     * nothing.
     */
    public static final int TYPE_FAVORITES = 1;
    public static final int TYPE_PARTICIPATE = 2;

    protected MultipleStatusView multipleStatusView;        //多状态布局
    protected SmartRefreshLayout mRefreshLayout;            //下拉刷新、上拉加载
    private RecyclerView mRecyclerView;                     //列表
    protected TopicItemAdapter mAdapter;                    //自定义列表适配器

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        setContentView(R.layout.common_multi_status_layout);
        super.onCreateViewLazy(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        multipleStatusView = getViewById(R.id.multiplestatusview); //绑定多状态布局
        // The refresh layout becomes the content view, so the refresh layout and list below can be
        // found through the multi-status view only after this call.
        multipleStatusView.setContentViewResId(R.layout.common_refresh_layout);

        mRefreshLayout = multipleStatusView.findViewById(R.id.refreshLayout);   //绑定下拉刷新、上拉加载
        RefreshUtils.getInstance().defaultRefreSh(mActivity, mRefreshLayout);
        // Both gestures wait for the first list result, which turns them on in dataSuccess(List,
        // boolean).
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);


        mRecyclerView = multipleStatusView.findViewById(R.id.recyclerView);     //绑定recyclerView
        initRecyclerViewStyle(mRecyclerView);                     //设置线性布局
        mAdapter = new TopicItemAdapter(mActivity);                 //实例化适配器
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData(int type) {
        // First-load requests take no arguments, and paging goes through getList instead.
        if (type == TYPE_FAVORITES) {
            mPresenter.getFavoritesInfo();  //从presenter层获取数据
        } else if (type == TYPE_PARTICIPATE) {
            mPresenter.getParticipateInfo();    //从presenter层获取数据
        }

    }

    /**
     * Called from the refresh listener with refresh true on pull-down and false on pull-up; the
     * leading false goes to both presenter methods as is.
     */
    private void getList(int type, boolean refresh) {
        if (type == TYPE_FAVORITES) {
            mPresenter.getFavoritesInfo(false, refresh);  //从presenter层获取数据
        } else if (type == TYPE_PARTICIPATE) {
            mPresenter.getParticipateInfo(false, refresh);    //从presenter层获取数据
        }

    }

    @Override
    protected void registerListener() {
        super.registerListener();
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {   //重试点击
            @Override
            public void onClick(View v) {
                initData();
            }
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Both gestures reuse the fragment's current mType, so each list pages within its
                // own kind.
                getList(mType, false);
            }
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getList(mType, true);
            }
        });

        mAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener<TopicInfoBean>() {
            @Override
            public void onItemClick(int position, View view, TopicInfoBean item) {
                Intent intent = new Intent(mActivity, TopicDetailActivity.class);    //跳转话题详情界面
                // This list sends the topic's question id, not getId, under the detail key.
                intent.putExtra("extra_topic_id", item.getQuestion_id());
                // Started for a result, so onActivityResult reloads the list when the detail
                // screen returns RESULT_OK.
                startActivityForResult(intent, REQ_MY_COMMUNITY);
            }
        });
    }

    public void initData() {
        initData(mType);    //调用initData(int type)
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a result other than RESULT_OK, leaves the list as it is.
        if (requestCode == REQ_MY_COMMUNITY && resultCode == Activity.RESULT_OK) {
            initData();
        }
    }

    @Override
    public void dataSuccess(List<TopicInfoBean> data, boolean isRefresh) {
        multipleStatusView.showContent();                       //显示内容布局
        // isRefresh lets the adapter tell a restarted list from an appended page, and the gestures
        // are enabled only after this successful load.
        mAdapter.addAll(data,isRefresh);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
    }

    @Override
    public void dataSuccess(List<TopicInfoBean> data) {
        // The variant without a refresh flag adds the data and shows content but leaves refresh
        // and load-more unchanged. If only this path has run, they stay disabled.
        mAdapter.addAll(data);
        multipleStatusView.showContent();                   //显示内容布局
    }

    @Override
    public void loadFinish(boolean loadMoreEnable) {
        // Ends the current refresh or load-more through the shared helper, passing on whether
        // further pages may be loaded.
        RefreshUtils.getInstance().finishLoading(loadMoreEnable, mRefreshLayout);
    }

    @Override
    public void showLoadView() {
        multipleStatusView.showLoading();           //当调用showLoadView()时显示加载布局
    }

    @Override
    public void showNoNetWork() {
        multipleStatusView.showNoNetwork();         //当调用showNoNetWork()时显示断网布局
    }

    @Override
    public void showNoData() {
        multipleStatusView.showEmpty();             //当调用showNoData()时显示空布局
    }

    @Override
    public void showErrorData() {
        multipleStatusView.showError();             //当调用showErrorData()时显示出错布局
    }

    @Override
    public void showNoMoreToast() {

    }

    @Override
    protected MyCommunityContract.IMyCommunityPresenter onCreatePresenter() {
        return new MyCommunityPresenter(this);
    }


    protected void initRecyclerViewStyle(@NonNull RecyclerView recyclerView) {
        // Sets a vertical list with a 10dp divider, and each call adds another decoration to the
        // given view.
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(
            new CommonLineDividerDecoration(mActivity, LinearLayoutManager.VERTICAL, false)
                    .setLineWidthDp(10)
        );
    }



    @Override
    public boolean isLazyFragment() {
        return false;
    }
}
