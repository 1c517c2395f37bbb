/*
 * Paged, pull-to-refresh grid of library items built on MultiRefreshFragment, which handles
 * loading and paging through the presenter. This class supplies the item adapter, lays items out
 * in three columns on a white background, and creates a LibraryListPresenter that gets this
 * fragment as its view. Tapping an item opens LibraryDetailActivity with the item's id in the
 * "extra_library_id" extra.
 */
package com.baijiayun.youxuezhibo.module_library.fragment;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.youxuezhibo.module_library.R;
import com.baijiayun.youxuezhibo.module_library.activity.LibraryDetailActivity;
import com.baijiayun.youxuezhibo.module_library.adapter.LibraryListAdapter;
import com.baijiayun.youxuezhibo.module_library.bean.LibraryItemBean;
import com.baijiayun.youxuezhibo.module_library.presenter.LibraryListPresenter;

import www.baijiayun.module_common.template.multirefresh.MultiRefreshFragment;

public class LibraryListFragment extends MultiRefreshFragment<LibraryItemBean, LibraryListPresenter> {
    @Override
    public CommonRecyclerAdapter<LibraryItemBean, LibraryListAdapter.ViewHolder> getRecyclerAdapter() {
        return new LibraryListAdapter(mActivity);
    }

    @Override
    protected void initRecyclerViewStyle(RecyclerView recyclerView) {
        // Three fixed columns laid out vertically, so items fill each row left to right before
        // starting the next.
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3, LinearLayoutManager.VERTICAL, false));
        recyclerView.setBackgroundColor(ContextCompat.getColor(mActivity,R.color.white));
    }

    @Override
    protected void onPageItemClick(int position, LibraryItemBean item) {
        Intent intent = new Intent(mActivity, LibraryDetailActivity.class);
        intent.putExtra("extra_library_id", item.getId());
        startActivity(intent);
    }

    @Override
    protected LibraryListPresenter onCreatePresenter() {
        return new LibraryListPresenter(this);
    }
}
