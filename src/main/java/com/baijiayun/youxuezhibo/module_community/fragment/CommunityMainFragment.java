/*
 * Lists the topics of one group through MultiRefreshFragment, which takes its adapter, list style
 * and item handling from the overrides here, while CommunityMainPresenter fetches the data.
 * newInstance stores type and groupId in the arguments. initView passes groupId to the presenter
 * after the base view setup. Tapping a topic opens its detail screen.
 */
package com.baijiayun.youxuezhibo.module_community.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.widget.CommonLineDividerDecoration;
import com.baijiayun.youxuezhibo.module_community.activity.TopicDetailActivity;
import com.baijiayun.youxuezhibo.module_community.adapter.TopicItemAdapter;
import com.baijiayun.youxuezhibo.module_community.bean.TopicHotBean;
import com.baijiayun.youxuezhibo.module_community.bean.TopicInfoBean;
import com.baijiayun.youxuezhibo.module_community.contract.CommunityMainContract;
import com.baijiayun.youxuezhibo.module_community.presenter.CommunityMainPresenter;

import www.baijiayun.module_common.template.multirefresh.MultiRefreshFragment;

/**
 * 话题列表界面类，继承 {@link MultiRefreshFragment }
 */
public class CommunityMainFragment
        extends MultiRefreshFragment<TopicInfoBean, CommunityMainContract.ICommunityMainPresenter>
        implements CommunityMainContract.ICommunityMainView {

    /**
     * Builds the fragment with both values in its arguments bundle. initView reads getArguments()
     * directly, so a fragment created without this method would hit a null bundle there.
     */
    public static CommunityMainFragment newInstance(int type, int groupId) {  //创建实例，传入参数type、groupId
        CommunityMainFragment fragment = new CommunityMainFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("groupId", groupId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected CommunityMainContract.ICommunityMainPresenter onCreatePresenter() {
        return new CommunityMainPresenter(this);                      //实例化presenter
    }

    @Override
    public void initView() {
        super.initView();
        // Without a groupId argument the presenter gets 0.
        mPresenter.setGroupId(getArguments().getInt("groupId", 0));
    }


    @Override
    protected void initRecyclerViewStyle(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        // Adds a 10dp divider between the vertical items, and each call adds another decoration.
        recyclerView.addItemDecoration(
                new CommonLineDividerDecoration(mActivity, LinearLayoutManager.VERTICAL, false)
                        .setLineWidthDp(10)
        );
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }

    @Override
    protected void onPageItemClick(int position, TopicInfoBean item) {
        Intent intent = new Intent(mActivity, TopicDetailActivity.class);            //跳转话题详情界面
        // Passes the topic's id under the same key the hot page uses.
        intent.putExtra("extra_topic_id", item.getId());
        startActivity(intent);
    }

    @Override
    public CommonRecyclerAdapter getRecyclerAdapter() {
        // Builds a new adapter on every call.
        return new TopicItemAdapter(mActivity);                                 //创建适配器
    }

    @Override
    public void dataSuccess(TopicHotBean data) {

    }
}
