/*
 * Plugs books into the shared search template. It supplies the list styling, BooksListAdapter and
 * BooksSearchPresenter, and opens the detail page with the clicked item's id. getSPFileName and
 * getSPName both resolve to "book_search", so the template's two preference-name hooks share one
 * name.
 */
package com.baijiayun.youxuezhibo.module_books.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.widget.CommonLineDividerDecoration;
import com.baijiayun.youxuezhibo.module_books.R;
import com.baijiayun.youxuezhibo.module_books.adapter.BooksListAdapter;
import com.baijiayun.youxuezhibo.module_books.bean.BookInfoBean;
import com.baijiayun.youxuezhibo.module_books.presenter.BooksSearchPresenter;

import www.baijiayun.module_common.template.search.SearchActivity;
import www.baijiayun.module_common.template.search.SearchContract;

public class BooksSearchActivity extends SearchActivity<BookInfoBean> {
    @Override
    protected void initRecyclerStyle(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        // Adds a 1dp divider in the common line colour, inset 120px from the left.
        recyclerView.addItemDecoration(new CommonLineDividerDecoration(this, LinearLayoutManager.VERTICAL)
                .setLineWidthDp(1)
                .setLinePaddingPx(120, 0, 0, 0)
                .setLineColor(ContextCompat.getColor(this, R.color.common_line_color)));

    }

    @Override
    protected String getSPFileName() {
        return "book_search";
    }

    @Override
    protected CommonRecyclerAdapter getAdapter() {
        return new BooksListAdapter(this);
    }

    @Override
    protected SearchContract.SearchPresenter<BookInfoBean> onCreatePresenter() {
        return new BooksSearchPresenter(this);
    }

    @Override
    protected String getSPName() {
        // Delegating keeps both preference names identical, so changing getSPFileName changes
        // both.
        return getSPFileName();
    }

    @Override
    protected void onListItemClick(int position, BookInfoBean item) {
        Intent intent = new Intent(this, BooksDetailActivity.class);
        // The id goes under the detail screen's key, where a missing value would become 0.
        intent.putExtra(BooksDetailActivity.EXTRA_ID, item.getId());
        startActivity(intent);
    }

}
