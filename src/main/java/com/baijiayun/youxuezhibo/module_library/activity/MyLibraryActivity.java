/*
 * Lists the MyLibraryBean entries fetched by MyLibraryPresenter. initView builds the status view
 * and a vertical recycler, and processLogic requests the data. The presenter then reports back
 * through the show methods, which switch the MultipleStatusView between loading, no network,
 * empty, error and content. dataSuccess hands the loaded list to the adapter. Tapping a row opens
 * MyLibraryFileActivity with that entry's shop name and file list.
 */
package com.baijiayun.youxuezhibo.module_library.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.widget.CommonLineDividerDecoration;
import com.baijiayun.basic.widget.MultipleStatusView;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.youxuezhibo.module_library.R;
import com.baijiayun.youxuezhibo.module_library.adapter.MyLibraryAdapter;
import com.baijiayun.youxuezhibo.module_library.bean.MyLibraryBean;
import com.baijiayun.youxuezhibo.module_library.contact.MyLibraryContact;
import com.baijiayun.youxuezhibo.module_library.presenter.MyLibraryPresenter;

import java.util.ArrayList;
import java.util.List;

import www.baijiayun.module_common.activity.BjyMvpActivity;

@Route(path = "/library/mylibrary")
public class MyLibraryActivity extends BjyMvpActivity<MyLibraryContact.IMyLibraryPresenter> implements MyLibraryContact.IMyLibraryView {

    /**
     * Wraps the list and switches between the loading, empty, error, no-network and content
     * states.
     */
    private MultipleStatusView mMultipleStateView;
    private TopBarView mTopBarView;
    private RecyclerView mRecyclerView;
    private MyLibraryAdapter mAdapter;

    @Override
    protected MyLibraryContact.IMyLibraryPresenter onCreatePresenter() {
        return new MyLibraryPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.library_activity_my_library);
        mTopBarView = getViewById(R.id.topbarview);
        mMultipleStateView = getViewById(R.id.multiplestatusview);
        // The shared recycler layout becomes the status view's content; the recycler lookup below
        // comes after this call.
        mMultipleStateView.setContentViewResId(R.layout.basic_recycler_layout);

        mRecyclerView = getViewById(R.id.recyclerView);
        mAdapter = new MyLibraryAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        // Draws a 1 dp divider between rows. The first of the four padding values is 120 px and
        // the rest are 0.
        mRecyclerView.addItemDecoration(new CommonLineDividerDecoration(this, LinearLayoutManager.VERTICAL)
                .setLineWidthDp(1)
                .setLinePaddingPx(120, 0, 0, 0)
                .setLineColor(ContextCompat.getColor(this, R.color.common_line_color))
        );
    }

    /**
     * Uses mTopBarView and mAdapter, so initView must have created them before this runs.
     */
    @Override
    protected void registerListener() {
        mTopBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Any top bar action goes back; the action code and extra are not checked.
                onBackPressed();
            }
        });
        mAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener<MyLibraryBean>() {
            @Override
            public void onItemClick(int position, View view, MyLibraryBean data) {
                Intent intent = new Intent(MyLibraryActivity.this, MyLibraryFileActivity.class);
                intent.putExtra(MyLibraryFileActivity.EXTRA_NAME, data.getShop_name());
                // The cast assumes getFiles() returns an ArrayList; any other List implementation
                // would throw ClassCastException here.
                intent.putExtra(MyLibraryFileActivity.EXTRA_FILES, (ArrayList) data.getFiles());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        mPresenter.getMyLibrary();
    }

    @Override
    public void showLoadView() {
        mMultipleStateView.showLoading();
    }

    @Override
    public void showNoNetWork() {
        mMultipleStateView.showNoNetwork();
    }

    @Override
    public void showNoData() {
        mMultipleStateView.showEmpty();
    }

    @Override
    public void showErrorData() {
        mMultipleStateView.showError();
    }

    @Override
    public void dataSuccess(List<MyLibraryBean> myLibraryBeanList) {
        mMultipleStateView.showContent();
        mAdapter.addAll(myLibraryBeanList);
    }
}
