/*
 * Lists the user's learning cards and reloads them after a card is converted. The presenter drives
 * a MultipleStatusView through the loading, empty, error, no-network and content callbacks below.
 * processLogic starts the first load. The top bar opens LearningCardConvertActivity with request
 * code 1, and onActivityResult reloads the list when that screen returns RESULT_OK.
 */
package com.baijiayun.youxuezhibo.module_user.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baijiayun.basic.utils.DensityUtil;
import com.baijiayun.basic.widget.CommonLineDividerDecoration;
import com.baijiayun.basic.widget.MultipleStatusView;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.youxuezhibo.module_user.R;
import com.baijiayun.youxuezhibo.module_user.adapter.LearningCardAdapter;
import com.baijiayun.youxuezhibo.module_user.bean.LearningCardBean;
import com.baijiayun.youxuezhibo.module_user.mvp.contract.LearningCardContract;
import com.baijiayun.youxuezhibo.module_user.mvp.presenter.LearningCardPresenter;

import java.util.List;

import www.baijiayun.module_common.activity.BjyMvpActivity;

@Route(path = "/user/learningcard")
public class LearningCardActivity extends BjyMvpActivity<LearningCardContract.ILearningCardPresenter> implements LearningCardContract.ILearningCardView {
    private MultipleStatusView mMultipleStatusView;
    private RecyclerView mRecyclerView;
    private TopBarView mTopBarView;
    private LearningCardAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected LearningCardContract.ILearningCardPresenter onCreatePresenter() {
        return new LearningCardPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.user_activity_learning_card);
        mMultipleStatusView = (MultipleStatusView) findViewById(R.id.multiplestatusview);
        // The content layout is set on the status view before the RecyclerView is looked up by id.
        mMultipleStatusView.setContentViewResId(R.layout.basic_recycler_layout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mTopBarView = (TopBarView) findViewById(R.id.topbarview);
        mAdapter = new LearningCardAdapter(this);
        // Gives 10dp padding on every side, with 10dp divider lines between cards from the
        // decoration below.
        mRecyclerView.setPadding(DensityUtil.dp2px(10), DensityUtil.dp2px(10), DensityUtil.dp2px(10), DensityUtil.dp2px(10));
        mRecyclerView.addItemDecoration(new CommonLineDividerDecoration(this, 1).setLineWidthDp(10));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the startActivityForResult call in registerListener; a cancelled
        // or failed conversion does not trigger a reload.
        if (requestCode==1&&resultCode== Activity.RESULT_OK){
            mPresenter.getLearningCardInfo();
        }
    }

    @Override
    protected void registerListener() {
        mTopBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String tag) {
                // Action 2 closes the screen and action 3 opens the converter; any other action
                // does nothing.
                switch (action) {
                    case 2:
                        finish();
                        break;
                    case 3:
                        startActivityForResult(new Intent(LearningCardActivity.this, LearningCardConvertActivity.class),1);
                        break;
                }
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        mPresenter.getLearningCardInfo();
    }

    @Override
    public void dataSuccess(List<LearningCardBean> data) {
        // The content state is shown before the data is added, and this runs for the first load
        // and for each reload after a conversion.
        mMultipleStatusView.showContent();
        mAdapter.addAll(data, true);
    }

    @Override
    public void showLoadView() {
        mMultipleStatusView.showLoading();
    }

    @Override
    public void showNoNetWork() {
        mMultipleStatusView.showNoNetwork();
    }

    @Override
    public void showNoData() {
        mMultipleStatusView.showEmpty();
    }

    @Override
    public void showErrorData() {
        mMultipleStatusView.showError();
    }
}
