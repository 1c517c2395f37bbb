/*
 * Lists community groups and lets the user open a group, join or leave it, or go to their own
 * groups. The presenter loads the list and reports back through the loading, empty, error and
 * dataSuccess callbacks, which switch the MultipleStatusView. Join clicks go to the presenter. It
 * can ask for confirmation through showUnJoinConfirm before calling join, and rows are refreshed
 * through updateGroupItem. While paused, the activity listens for CommunityMessageBean events on
 * RxBus and reloads the list.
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
import com.baijiayun.youxuezhibo.module_community.contract.GroupListContract;
import com.baijiayun.youxuezhibo.module_community.presenter.GroupListPresenter;

import io.reactivex.functions.Consumer;

import java.util.List;

import www.baijiayun.module_common.activity.BjyMvpActivity;
import www.baijiayun.module_common.widget.BJYDialogFactory;
import www.baijiayun.module_common.widget.dialog.CommonMDDialog;

public class GroupListActivity extends BjyMvpActivity<GroupListContract.AGroupListPresenter> implements GroupListContract.IGroupListView {
    private TopBarView topBarView;
    private MultipleStatusView multipleStatusView;
    private RecyclerView recyclerView;
    private GroupListAdapter adapter;

    @Override
    protected GroupListContract.AGroupListPresenter onCreatePresenter() {
        // The base MVP activity stores this presenter in mPresenter, which the listeners and
        // lifecycle methods below use.
        return new GroupListPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.community_activity_group_list);
        topBarView = getViewById(R.id.top_bar_view);
        multipleStatusView = getViewById(R.id.multiplestatusview);
        multipleStatusView.setContentViewResId(R.layout.basic_recycler_layout);
        recyclerView = getViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Rows are separated by 1dp lines in the common line color, inset 10dp on the left and
        // right.
        recyclerView.addItemDecoration(new CommonLineDividerDecoration(this, LinearLayoutManager.VERTICAL)
                .setLineWidthDp(1).setLineColor(ContextCompat.getColor(this, R.color.common_line_color))
                .setLinePaddingDp(10, 0, 10, 0));

        adapter = new GroupListAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void registerListener() {
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 2: back button, 3: open the user's own groups
                if (action == 2) {
                    onBackPressed();
                } else if (action == 3) {
                    startActivity(new Intent(GroupListActivity.this, MyGroupListActivity.class));
                }
            }
        });

        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener<GroupInfoBean>() {
            @Override
            public void onItemClick(int position, View v, GroupInfoBean item) {
                Intent intent = new Intent(GroupListActivity.this, GroupTopicActivity.class);
                // GroupTopicActivity receives the tapped group under the key "group_info".
                intent.putExtra("group_info", item);
                startActivity(intent);
            }
        });

        adapter.setOnJoinListener(new GroupListAdapter.OnJoinListener() {
            @Override
            public void onJoinClick(int position, GroupInfoBean item) {
                // The row position is passed with the item so that showUnJoinConfirm and
                // updateGroupItem can later refer to the same row.
                mPresenter.handleJoinGroup(position, item);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While the activity is paused, a CommunityMessageBean posted on RxBus triggers a reload,
        // so changes made on other screens appear when the user returns. The isFront check skips
        // the reload if the screen is already in front.
        RxBus.getInstanceBus().registerRxBus(this, CommunityMessageBean.class, new Consumer<CommunityMessageBean>() {
            @Override
            public void accept(CommunityMessageBean communityMessageBean) throws Exception {
                if (!isFront()) {
                    mPresenter.getGroupList();
                }
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The first load happens once the views and presenter exist.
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
        // The list is shown before the items are handed to the adapter, so the recycler is visible
        // when it is populated.
        adapter.addAll(groupList, true);
    }

    @Override
    public void showUnJoinConfirm(final int position, final GroupInfoBean item) {
        // The dialog asks the user to confirm leaving the group. The cancel button only closes it.
        final CommonMDDialog commonMDDialog = BJYDialogFactory.buildMDDialog(this)
                .setTitleTxt(R.string.common_tip)
                .setContentTxt(R.string.community_unjoin_tip)
                .setNegativeTxt(R.string.common_cancel)
                .setPositiveTxt(R.string.common_confirm);
        commonMDDialog.setOnPositiveClickListener(new CommonMDDialog.OnPositiveClickListener() {
            @Override
            public void positiveClick() {
                // The dialog is dismissed before join runs, so it is gone before the presenter
                // starts its request.
                commonMDDialog.dismiss();
                mPresenter.join(position, item);
            }
        });
        commonMDDialog.show();
    }

    @Override
    public void updateGroupItem(int position, GroupInfoBean item) {
        // Only the row at position is rebound, from the adapter's current data; the passed item is
        // not written into the adapter here.
        adapter.notifyItemChanged(position);
    }
}
