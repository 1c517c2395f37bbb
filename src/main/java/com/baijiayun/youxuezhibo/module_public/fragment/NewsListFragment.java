/*
 * Shows a vertical list of news items and opens a detail screen when one is tapped. Paging,
 * refresh and click dispatch come from MultiRefreshFragment; this subclass supplies the adapter,
 * the list's look, the click target and a NewsListFragmentPresenter that loads pages through
 * NewsListModel.
 */
package com.baijiayun.youxuezhibo.module_public.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.utils.DensityUtil;
import com.baijiayun.basic.widget.CommonLineDividerDecoration;
import com.baijiayun.youxuezhibo.module_public.R;
import com.baijiayun.youxuezhibo.module_public.activity.NewsDetailActivity;
import com.baijiayun.youxuezhibo.module_public.adapter.NewsListAdapter;
import com.baijiayun.youxuezhibo.module_public.bean.NewsListItemBean;
import com.baijiayun.youxuezhibo.module_public.mvp.contract.NewsListFragmentContact;

import www.baijiayun.module_common.template.multirefresh.MultiRefreshFragment;

public class NewsListFragment extends MultiRefreshFragment<NewsListItemBean, NewsListFragmentPresenter>
        implements NewsListFragmentContact.INewsListFragmentView {

    @Override
    public CommonRecyclerAdapter getRecyclerAdapter() {
        return new NewsListAdapter(mActivity);
    }

    @Override
    protected void initRecyclerViewStyle(RecyclerView recyclerView) {
        recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        // Padding of 10dp on every side keeps items off the edges; DensityUtil converts dp to
        // pixels for the current screen.
        recyclerView.setPadding(DensityUtil.dp2px(10), DensityUtil.dp2px(10),
                DensityUtil.dp2px(10), DensityUtil.dp2px(10));
        // 1dp divider lines, inset 10dp at the left and right, separate the items.
        recyclerView.addItemDecoration(new CommonLineDividerDecoration(mActivity, LinearLayoutManager.VERTICAL)
                .setLineWidthDp(1).setLinePaddingDp(10, 0, 10, 0)
                .setLineColor(getResources().getColor(R.color.common_line_color3)));
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void onPageItemClick(int position, NewsListItemBean item) {
        Intent mIntent = new Intent(mActivity, NewsDetailActivity.class);
        // The item's id travels under the "news_id" extra key, so the detail screen has to look it
        // up by exactly that key.
        mIntent.putExtra("news_id", item.getId());
        startActivity(mIntent);
    }

    @Override
    protected NewsListFragmentPresenter onCreatePresenter() {
        return new NewsListFragmentPresenter(this);
    }

}
