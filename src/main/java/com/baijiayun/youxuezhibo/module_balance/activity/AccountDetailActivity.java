/*
 * Shows the user's account change history as a vertical list. The presenter made in
 * onCreatePresenter is asked for data in processLogic and answers through this activity's view
 * callbacks. Those callbacks switch the status view between loading, no-network, empty, error and
 * content states, and only the success callback hands items to the adapter.
 */
package com.baijiayun.youxuezhibo.module_balance.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.baijiayun.basic.widget.MultipleStatusView;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.youxuezhibo.module_balance.R;
import com.baijiayun.youxuezhibo.module_balance.adapter.AccountDetailAdapter;
import com.baijiayun.youxuezhibo.module_balance.bean.ChangeItemBean;
import com.baijiayun.youxuezhibo.module_balance.mvp.contract.AccountDetailContract;
import com.baijiayun.youxuezhibo.module_balance.mvp.presenter.AccountDetailPresenter;

import java.util.List;

import www.baijiayun.module_common.activity.BjyMvpActivity;

public class AccountDetailActivity extends BjyMvpActivity<AccountDetailContract.AAccountDetailPresenter>
        implements AccountDetailContract.IAccountDetailView {

    private TopBarView topBarView;

    private MultipleStatusView multipleStatusView;
    private RecyclerView recyclerView;
    private AccountDetailAdapter adapter;

    @Override
    protected AccountDetailContract.AAccountDetailPresenter onCreatePresenter() {
        // The presenter gets this activity as its view, so each result it produces comes back
        // through the callbacks below.
        return new AccountDetailPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.balance_activity_account_detail);
        topBarView = getViewById(R.id.top_bar_view);
        multipleStatusView = getViewById(R.id.multiplestatusview);
        // This layout is what the status view shows in its content state, reached through
        // showContent in dataSuccess.
        multipleStatusView.setContentViewResId(R.layout.basic_recycler_layout);
        recyclerView = getViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new AccountDetailAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void registerListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // This is the only request made in this activity; nothing here reloads the list later.
        mPresenter.getAccountDetailInfo();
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
    public void dataSuccess(List<ChangeItemBean> detailList) {
        multipleStatusView.showContent();
        // Only this callback touches the adapter; the empty, error and no-network callbacks leave
        // whatever items it holds in place.
        adapter.addAll(detailList);
    }
}
