/*
 * Book home screen. processLogic asks the presenter for home data, and BooksHomeAdapter shows it
 * in a six-span grid. MultipleStatusView switches between loading, empty, error, no-network and
 * content states as the presenter calls the view methods. The listeners route navigation: the top
 * bar goes back, a book opens the detail page with its id, the search bar opens search, and a
 * classification opens the list screen.
 */
package com.baijiayun.youxuezhibo.module_books.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baijiayun.basic.widget.MultipleStatusView;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.youxuezhibo.module_books.R;
import com.baijiayun.youxuezhibo.module_books.adapter.BooksHomeAdapter;
import com.baijiayun.youxuezhibo.module_books.bean.BookClassifyBean;
import com.baijiayun.youxuezhibo.module_books.bean.BookHomeBean;
import com.baijiayun.youxuezhibo.module_books.bean.BookInfoBean;
import com.baijiayun.youxuezhibo.module_books.contact.BooksMainContact;
import com.baijiayun.youxuezhibo.module_books.presenter.BooksMainPresenter;

import java.util.List;

import www.baijiayun.module_common.activity.BjyMvpActivity;

@Route(path = "/books/main")
public class BooksMainActivity extends BjyMvpActivity<BooksMainContact.IBooksMainPresenter>
        implements BooksMainContact.IBooksMainView {
    private TopBarView mTopBarView;
    private RecyclerView mRecyclerView;
    private BooksHomeAdapter mAdapter;
    private MultipleStatusView mMultipleStatusView;
    private LinearLayout mSearchLayout;


    @Override
    protected BooksMainContact.IBooksMainPresenter onCreatePresenter() {
        return new BooksMainPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.books_activity_books_main);
        mMultipleStatusView = (MultipleStatusView) getViewById(R.id.multiplestatusview);
        // The status view's content layout is set before the recycler view is looked up and given
        // its adapter.
        mMultipleStatusView.setContentViewResId(R.layout.common_refresh_layout);
        mRecyclerView = (RecyclerView) getViewById(R.id.recyclerView);
        mSearchLayout = (LinearLayout) getViewById(R.id.search_layout);
        mTopBarView = (TopBarView) getViewById(R.id.topbarview);
        mAdapter = new BooksHomeAdapter(this);
        // The grid has six spans per row, in vertical orientation and not reversed.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 6, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void registerListener() {
        // Every top-bar action leads back; action and extra are ignored.
        mTopBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                onBackPressed();
            }
        });
        mAdapter.setBookClickListener(new BooksHomeAdapter.OnBookClickListener() {
            @Override
            public void OnBookClick(BookInfoBean bookInfo) {
                Intent intent = new Intent(BooksMainActivity.this, BooksDetailActivity.class);
                // The detail screen reads this id with a default of 0.
                intent.putExtra(BooksDetailActivity.EXTRA_ID, bookInfo.getId());
                startActivity(intent);
            }
        });
        mSearchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BooksMainActivity.this, BooksSearchActivity.class));
            }
        });
        mAdapter.setClassifyClickListener(new BooksHomeAdapter.OnClassifyClickListener() {
            @Override
            public void OnClassifyClick(int classifyId, int position, List<BookClassifyBean> bookClassifyBeans) {
                Intent intent = new Intent(BooksMainActivity.this, BooksListMainActivity.class);
                // For CLASSIFY_NONE no extra is added, so BooksListMainActivity falls back to
                // classifyId 0.
                if(classifyId != CLASSIFY_NONE){
                    intent.putExtra(BooksListMainActivity.EXTRA_CLASSIFY, classifyId);
                }
                startActivity(intent);
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Loading starts here, after initView and registerListener have prepared the adapter and
        // listeners the results depend on.
        mPresenter.getBookHomeData();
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

    @Override
    public void showContent(BookHomeBean data) {
        mMultipleStatusView.showContent();
        // The content state is shown first, then the adapter receives the whole home bean.
        mAdapter.setData(data);
    }
}
