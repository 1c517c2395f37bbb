/*
 * Plugs CourseItemListData into the generic FuzzySearchActivity template by overriding its hooks
 * for the presenter, adapter, list styling, item clicks and shared-preference names.
 */
package com.baijiayun.youxuezhibo.module_main.ui;

import android.support.v7.widget.RecyclerView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.youxuezhibo.module_main.bean.CourseItemListData;

import www.baijiayun.module_common.template.search.FuzzySearchActivity;
import www.baijiayun.module_common.template.search.SearchContract;

public class CourseFuzzySearchActivity extends FuzzySearchActivity<CourseItemListData> {
  @Override
  protected String getSPName() {
    return null;
  }

  @Override
  protected SearchContract.SearchPresenter<CourseItemListData> onCreatePresenter() {
    return null;
  }

  @Override
  protected CommonRecyclerAdapter getAdapter() {
    return null;
  }

  @Override
  protected void initRecyclerStyle(RecyclerView recyclerView) {

  }

  @Override
  protected void onListItemClick(int position, CourseItemListData item) {

  }

  @Override
  protected String getSPFileName() {
    return null;
  }
}
