/*
 * Shows the community hot page inside a multi-status container that switches between loading,
 * empty, error, no-network and content views. The content is a header adapter that gets one
 * page-level bean plus a topic list. initData asks the presenter for the page info, and the
 * presenter answers through the dataSuccess and show callbacks below. Pull-to-refresh and
 * load-more call the presenter's getList, but both stay disabled from initView until the first
 * list result reaches dataSuccess(List, boolean). Clicks on topics, groups and the more-groups
 * entry each open another activity.
 */
package com.baijiayun.youxuezhibo.module_community.fragment;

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
import com.baijiayun.youxuezhibo.module_community.activity.GroupListActivity;
import com.baijiayun.youxuezhibo.module_community.activity.GroupTopicActivity;
import com.baijiayun.youxuezhibo.module_community.activity.TopicDetailActivity;
import com.baijiayun.youxuezhibo.module_community.adapter.TopicHeaderAdapter;
import com.baijiayun.youxuezhibo.module_community.bean.GroupInfoBean;
import com.baijiayun.youxuezhibo.module_community.bean.TopicHotBean;
import com.baijiayun.youxuezhibo.module_community.bean.TopicInfoBean;
import com.baijiayun.youxuezhibo.module_community.contract.CommunityMainContract;
import com.baijiayun.youxuezhibo.module_community.presenter.CommunityMainPresenter;
import com.nj.baijiayun.refresh.SmartRefreshLayout;
import com.nj.baijiayun.refresh.api.RefreshLayout;
import com.nj.baijiayun.refresh.listener.OnRefreshLoadMoreListener;

import java.util.List;

import www.baijiayun.module_common.helper.RefreshUtils;
import www.baijiayun.module_common.template.viewpager.ViewPagerFragment;

/**
 * 社区模块热门界面类，继承 {@link ViewPagerFragment }
 */
public class CommunityHotFragment extends ViewPagerFragment<CommunityMainContract.ICommunityMainPresenter>
        implements CommunityMainContract.ICommunityMainView {

    /**
     * Holds the refresh layout as its content, and its show methods switch which state view is
     * visible.
     */
    protected MultipleStatusView multipleStatusView;                //多状态布局
    /**
     * Found inside the multi-status content in initView, so registerListener and the callbacks can
     * use it only after initView has run.
     */
    protected SmartRefreshLayout mRefreshLayout;                    //下拉刷新、上拉加载
    private RecyclerView mRecyclerView;                             //列表
    protected TopicHeaderAdapter mAdapter;                          //列表适配器

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        // The multi-status layout is set before the base call, and initView later looks up its
        // views in this layout.
        setContentView(R.layout.common_multi_status_layout);
        super.onCreateViewLazy(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        multipleStatusView = getViewById(R.id.multiplestatusview);          //绑定多状态布局
        // The refresh layout becomes the content of the multi-status view, so the refresh layout
        // and recycler view below can be found through it only after this call.
        multipleStatusView.setContentViewResId(R.layout.common_refresh_layout);

        mRefreshLayout = multipleStatusView.findViewById(R.id.refreshLayout);   //绑定下拉刷新、上拉加载
        RefreshUtils.getInstance().defaultRefreSh(mActivity, mRefreshLayout);
        // Both gestures stay off until list data first arrives, and dataSuccess(List, boolean)
        // turns them on. Until then the user cannot trigger getList while the page is still
        // loading or showing an error.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);

        mRecyclerView = multipleStatusView.findViewById(R.id.recyclerView);         //绑定recyclerView控件
        initRecyclerViewStyle(mRecyclerView);                                       //设置线性布局
        // The header adapter renders both the TopicHotBean header and the topic list, and offers
        // separate topic, group and more-groups click listeners, which registerListener sets.
        mAdapter = new TopicHeaderAdapter(mActivity);                                 //实例化适配器
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData(int type) {
        // Only starts the request; the result comes back through dataSuccess or one of the show
        // methods.
        mPresenter.getPageInfo(type);               //获取页面数据
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {   //重试点击
            @Override
            public void onClick(View v) {
                // Reloads with the current mType, the same request used for the first load.
                initData();//错误页面点击重试调用initData();
            }
        });

        // The boolean passed to getList is true on pull-down and false on pull-up, and the reply
        // arrives in dataSuccess(List, boolean) and loadFinish.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {   //刷新、加载更多监听
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPresenter.getList(false);        //上拉加载时，false
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.getList(true);        //下拉刷新时，true
            }
        });

        mAdapter.setOnTopicClickListener(new CommonRecyclerAdapter.OnItemClickListener<TopicInfoBean>() {      //点击事件监听
                                             @Override
                                             public void onItemClick(int position, View view, TopicInfoBean item) {
                                                 Intent intent = new Intent(mActivity, TopicDetailActivity.class);    //跳转话题详情界面
                                                 // The detail screen receives the topic's id under
                                                 // this key.
                                                 intent.putExtra("extra_topic_id", item.getId());
                                                 startActivity(intent);
                                             }
                                         }
        );

        mAdapter.setOnGroupClickListener(new CommonRecyclerAdapter.OnItemClickListener<GroupInfoBean>() {      //点击事件监听
            @Override
            public void onItemClick(int position, View view, GroupInfoBean item) {
                Intent intent = new Intent(mActivity, GroupTopicActivity.class);    //跳转小组话题界面
                // The whole group bean is passed as an extra, so it must be Parcelable or
                // Serializable for this putExtra call to compile.
                intent.putExtra("group_info", item);
                startActivity(intent);
            }
        });

        mAdapter.setOnMoreGroupClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The group list opens only when checkLogin returns true; otherwise the click does
                // nothing here.
                if (checkLogin()) {
                    startActivity(new Intent(mActivity, GroupListActivity.class));
                }
            }
        });
    }

    /**
     * No-argument form used by the retry button; mType is inherited from the base fragment.
     */
    public void initData() {
        initData(mType);//调用initData(int type)
    }

    @Override
    public void dataSuccess(List<TopicInfoBean> data, boolean isRefresh) {
        multipleStatusView.showContent();                           //显示内容布局
        // isRefresh is passed on so the adapter can tell a restarted list from an appended page.
        mAdapter.addAll(data, isRefresh);                           //为适配器添加数据
        // Enabling here rather than in initView means the gestures become available only after a
        // successful list load.
        mRefreshLayout.setEnableLoadMore(true);                     //设置界面加载更多可用
        mRefreshLayout.setEnableRefresh(true);                      //设置界面下拉刷新可用
    }

    @Override
    public void dataSuccess(TopicHotBean data) {
        // The header path shows content but leaves refresh and load-more as they were, so they
        // stay disabled until a list result also arrives.
        mAdapter.setData(data);
        multipleStatusView.showContent();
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
    protected CommunityMainContract.ICommunityMainPresenter onCreatePresenter() {
        return new CommunityMainPresenter(this);      //实例化presenter
    }


    /**
     * Sets a vertical list with a 10dp divider, and each call adds one more decoration to the
     * given view.
     */
    protected void initRecyclerViewStyle(@NonNull RecyclerView recyclerView) {//recyclerView设置线性布局
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(
                new CommonLineDividerDecoration(mActivity, LinearLayoutManager.VERTICAL, false)
                        .setLineWidthDp(10));
    }


    @Override
    public boolean isLazyFragment() {
        // Reports to the ViewPagerFragment base that this page is not lazy.
        return false;
    }


}
