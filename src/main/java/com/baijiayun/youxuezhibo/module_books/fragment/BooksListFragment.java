/*
 * One tab of the book list, built on MultiRefreshFragment, which provides refresh and paging. This
 * class supplies only the adapter, the list style, the click action and the presenter. Loading is
 * left to BooksListPresenter, which is created with this fragment as its view. Tapping a row opens
 * BooksDetailActivity for that book.
 */
package com.baijiayun.youxuezhibo.module_books.fragment;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.widget.CommonLineDividerDecoration;
import com.baijiayun.youxuezhibo.module_books.R;
import com.baijiayun.youxuezhibo.module_books.activity.BooksDetailActivity;
import com.baijiayun.youxuezhibo.module_books.adapter.BooksListAdapter;
import com.baijiayun.youxuezhibo.module_books.bean.BookInfoBean;
import com.baijiayun.youxuezhibo.module_books.presenter.BooksListPresenter;

import www.baijiayun.module_common.template.multirefresh.MultiRefreshFragment;

/**
 * 一个分类下的图书列表，点击进入图书详情
 */
public class BooksListFragment extends MultiRefreshFragment<BookInfoBean, BooksListPresenter> {
    @Override
    public CommonRecyclerAdapter getRecyclerAdapter() {
        // Returns a new adapter each time it is called; the base class decides when that happens.
        return new BooksListAdapter(mActivity);
    }

    @Override
    protected void initRecyclerViewStyle(RecyclerView recyclerView) {
        // A vertical list that is not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));
        // The divider is 1 dp thick. Its left inset of 120 is in pixels, not dp, so the visible
        // indent changes with screen density. The other three insets are 0.
        recyclerView.addItemDecoration(new CommonLineDividerDecoration(mActivity, LinearLayoutManager.VERTICAL)
                .setLineWidthDp(1)
                .setLinePaddingPx(120, 0, 0, 0)
                .setLineColor(ContextCompat.getColor(mActivity, R.color.common_line_color)));
    }

    @Override
    protected void onPageItemClick(int position, BookInfoBean item) {
        Intent intent = new Intent(mActivity, BooksDetailActivity.class);
        // Only the book id is passed, under BooksDetailActivity.EXTRA_ID.
        intent.putExtra(BooksDetailActivity.EXTRA_ID, item.getId());
        startActivity(intent);
    }

    @Override
    protected BooksListPresenter onCreatePresenter() {
        return new BooksListPresenter(this);
    }
}
