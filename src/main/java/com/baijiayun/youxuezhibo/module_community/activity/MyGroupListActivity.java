/*
 * Lists the user's groups and lets them leave one. processLogic asks the presenter for the list,
 * and the presenter drives the status view through the loading, no-network, empty, error and
 * content callbacks. Tapping a row opens GroupTopicActivity for that group. Tapping a row's join
 * button starts a presenter round trip: a confirmation dialog, then cancelJoin, then removal of
 * the row through updateGroupItem. A CommunityMessageBean posted on RxBus triggers a reload while
 * the screen is not in front.
 */
package com.baijiayun.youxuezhibo.module_community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.basic.widget.CommonLineDividerDecoration;
import com.baijiayun.basic.widget.MultipleStatusView;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.youxuezhibo.module_community.R;
import com.baijiayun.youxuezhibo.module_community.adapter.GroupListAdapter;
import com.baijiayun.youxuezhibo.module_community.bean.CommunityMessageBean;
import com.baijiayun.youxuezhibo.module_community.bean.GroupInfoBean;
import com.baijiayun.youxuezhibo.module_community.contract.MyGroupListContract;
import com.baijiayun.youxuezhibo.module_community.presenter.MyGroupListPresenter;

import io.reactivex.functions.Consumer;

import java.util.List;

import www.baijiayun.module_common.activity.BjyMvpActivity;
import www.baijiayun.module_common.widget.BJYDialogFactory;
import www.baijiayun.module_common.widget.dialog.CommonMDDialog;

public class MyGroupListActivity extends BjyMvpActivity<MyGroupListContract.AMyGroupListPresenter> implements MyGroupListContract.IMyGroupListView {
    private TopBarView topBarView;
    private MultipleStatusView multipleStatusView;
    private RecyclerView recyclerView;
    private GroupListAdapter adapter;

    @Override
    protected MyGroupListContract.AMyGroupListPresenter onCreatePresenter() {
        return new MyGroupListPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.community_activity_group_list);
        topBarView = getViewById(R.id.top_bar_view);
        multipleStatusView = getViewById(R.id.multiplestatusview);
        multipleStatusView.setContentViewResId(R.layout.basic_recycler_layout); // 显示列表
        recyclerView = getViewById(R.id.recyclerView);
        // Vertical list with 1dp dividers in the shared line color, inset 10dp on the left and
        // right.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new CommonLineDividerDecoration(this, LinearLayoutManager.VERTICAL).setLineWidthDp(1).setLineColor(ContextCompat.getColor(this, R.color.common_line_color)).setLinePaddingDp(10, 0, 10, 0));
        adapter = new GroupListAdapter(this);
        adapter.setAllIn(true);
        recyclerView.setAdapter(adapter);
        // The right top bar text is blanked, and the center title is set to the my-group label.
        topBarView.getRightTextView().setText("");
        topBarView.getCenterTextView().setText(R.string.community_my_group);
    }

    @Override
    protected void registerListener() {
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                onBackPressed();
            }
        });
        // Passes the row's bean under EXTRA_GROUP_INFO, which GroupTopicActivity needs present
        // before it can resolve the group id.
        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener<GroupInfoBean>() {
            @Override
            public void onItemClick(int position, View view, GroupInfoBean item) {
                // 跳转到组详情
                Intent intent = new Intent(MyGroupListActivity.this, GroupTopicActivity.class);
                intent.putExtra(GroupTopicActivity.EXTRA_GROUP_INFO, item);
                startActivity(intent);
            }
        });
        // Registered with this activity as owner. Events are acted on only when isFront() returns
        // false, in which case the whole list is requested again; otherwise they are dropped.
        RxBus.getInstanceBus().registerRxBus(this, CommunityMessageBean.class, new Consumer<CommunityMessageBean>() {
            @Override
            public void accept(CommunityMessageBean communityMessageBean) throws Exception {
                if (!isFront()) {
                    mPresenter.getGroupList();
                }
            }
        });
        // A row's join button is handled as a leave request. Its position and item go to the
        // presenter, and the confirm dialog below carries the same pair on to cancelJoin.
        adapter.setOnJoinListener(new GroupListAdapter.OnJoinListener() {
            @Override
            public void onJoinClick(int position, GroupInfoBean item) {
                mPresenter.handleUnJoinGroup(position, item);
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        mPresenter.getGroupList();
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
    public void dataSuccess(List<GroupInfoBean> groupList) {
        multipleStatusView.showContent();
        adapter.addAll(groupList, true);
    }

    @Override
    public void showUnJoinConfirm(final int position, final GroupInfoBean item) {
        final CommonMDDialog commonMDDialog = BJYDialogFactory.buildMDDialog(this)
                .setTitleTxt(R.string.common_tip)
                .setContentTxt(R.string.community_unjoin_tip)
                .setNegativeTxt(R.string.common_cancel)
                .setPositiveTxt(R.string.common_confirm);
        commonMDDialog.setOnPositiveClickListener(new CommonMDDialog.OnPositiveClickListener() {
            @Override
            public void positiveClick() {
                commonMDDialog.dismiss();
                mPresenter.cancelJoin(position, item);
            }
        });
        commonMDDialog.show();
    }

    @Override
    public void updateGroupItem(GroupInfoBean item) {
        adapter.removeItem(item);
        if (adapter.getItemCount() == 0) multipleStatusView.showEmpty();
    }
}
