/*
 * Lists the VIP plans passed in the intent under "memberlist". Tapping a plan opens
 * MemberStoreActivity with that plan as its "member" extra. The screen also listens on RxBus for
 * order messages. When a message matches the VIP purchase values, it opens the member center and
 * finishes, so the list does not stay on the back stack after a purchase. The presenter is created
 * through the MVP base but is not called in this class.
 */
package com.baijiayun.youxuezhibo.module_user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.basic.utils.DensityUtil;
import com.baijiayun.basic.widget.CommonLineDividerDecoration;
import com.baijiayun.basic.widget.MultipleStatusView;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.youxuezhibo.module_user.R;
import com.baijiayun.youxuezhibo.module_user.adapter.MemberListAdapter;
import com.baijiayun.youxuezhibo.module_user.bean.VipInfoBean;
import com.baijiayun.youxuezhibo.module_user.mvp.contract.MemberListContract;
import com.baijiayun.youxuezhibo.module_user.mvp.presenter.MemberListPresenter;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import www.baijiayun.module_common.activity.BjyMvpActivity;
import www.baijiayun.module_common.taskBean.RxOrderMessage;

@Route(path = "/user/memberlist")
public class MemberListActivity extends BjyMvpActivity<MemberListContract.IMemberListPresenter> implements MemberListContract.IMemberListView {

    private RecyclerView mRecyclerView;
    private MultipleStatusView mMultipleStatusView;
    private MemberListAdapter mAdapter;
    private TopBarView mTopBarView;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.user_activity_member_list);
        // The recycler layout is supplied to the status view first, and only then is recyclerView
        // looked up.
        mMultipleStatusView = (MultipleStatusView) findViewById(R.id.multiplestatusview);
        mMultipleStatusView.setContentViewResId(R.layout.basic_recycler_layout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mTopBarView = (TopBarView) findViewById(R.id.topbarview);
        mAdapter = new MemberListAdapter(this);
        // The divider between rows is 3dp wide.
        mRecyclerView.addItemDecoration(new CommonLineDividerDecoration(this, 1)
                .setLineWidthDp(3)
        );
        // Adds 10dp of padding above and below the list, converted to pixels.
        mRecyclerView.setPadding(0, DensityUtil.dp2px(10), 0, DensityUtil.dp2px(10));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void registerListener() {
        mTopBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only action code 2 closes the screen; all other top bar actions are ignored.
                if (action == 2) {
                    finish();
                }
            }
        });
        // The tapped VipInfoBean is passed to the store screen as a Parcelable extra.
        mAdapter.setVipClickListener(new MemberListAdapter.OnVipClickListener() {
            @Override
            public void onVipClick(VipInfoBean item, int position) {
                Intent intent = new Intent(MemberListActivity.this, MemberStoreActivity.class);
                intent.putExtra("member", item);
                startActivity(intent);
            }
        });
        // The subscription is registered with this activity as its owner.
        RxBus.getInstanceBus().registerRxBus(this, RxOrderMessage.class, new Consumer<RxOrderMessage>() {
            @Override
            public void accept(RxOrderMessage orderMessage) throws Exception {
                // a completed VIP order leads to the member center
                if (orderMessage.getActionType() == 333
                        && orderMessage.getShopType() == 5) {
                    // Opens the member center first, then finishes this list.
                    startActivity(new Intent(MemberListActivity.this, MemberCenterActivity.class));
                    finish();
                }
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The list from the intent is handed to the adapter as it is; this screen does no loading
        // of its own.
        ArrayList<VipInfoBean> memberList = getIntent().getParcelableArrayListExtra("memberlist");
        mAdapter.addAll(memberList);
    }

    @Override
    protected MemberListContract.IMemberListPresenter onCreatePresenter() {
        return new MemberListPresenter(this);
    }
}
