/*
 * Shows a vertical list of MyClazzBean items through ClazzCommonAdapter on the
 * AbstractListAdapterFragment template, with loading driven by ClazzListPresenter. Tapping an item
 * opens WorkListActivity for that item's cid.
 */
package com.nj.baijiayun.module_clazz.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.baijiayun.basic.adapter.recycleview2.BaseMultTypeRvAdapter;
import com.baijiayun.basic.adapter.recycleview2.SpaceItemDecoration;
import com.baijiayun.basic.mvp.BasePresenter;
import com.nj.baijiayun.module_clazz.activity.WorkListActivity;
import com.nj.baijiayun.module_clazz.adapter.ClazzCommonAdapter;
import com.nj.baijiayun.module_clazz.bean.MyClazzBean;
import com.nj.baijiayun.module_clazz.mvp.presenter.ClazzListPresenter;

import www.baijiayun.module_common.template.list.AbstractListAdapterFragment;

public class ClazzListFragment extends AbstractListAdapterFragment {
    @Override
    protected void initRecyclerViewStyle(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Items are spaced 10 apart, and setIncludeEdge(true) also spaces the outer edges.
        recyclerView.addItemDecoration(SpaceItemDecoration.create().setSpace(10).setIncludeEdge(true));
    }

    @Override
    public boolean isLazyFragment() {
        // Not lazy, so the list loads as soon as the fragment is set up rather than when it first
        // becomes visible.
        return false;
    }

    @Override
    protected void onPageItemClick(int position, Object model) {
        // Clicks on items of any other type are ignored.
        if (model instanceof MyClazzBean) {
            Intent intent = new Intent(getActivity(), WorkListActivity.class);
            // The cid is sent as a String, so the receiving side must read "courseId" with
            // getStringExtra.
            intent.putExtra("courseId", String.valueOf(((MyClazzBean) model).getCid()));
            startActivity(intent);
        }
    }

    @Override
    public BaseMultTypeRvAdapter createRecyclerAdapter() {
        return new ClazzCommonAdapter(getContext());
    }

    @Override
    public void initData(int pageType) {
        super.initData(pageType);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    protected BasePresenter onCreatePresenter() {
        // The fragment passes itself as the presenter's view, and the presenter supplies the pages
        // shown by the template.
        return new ClazzListPresenter(this);
    }
}
