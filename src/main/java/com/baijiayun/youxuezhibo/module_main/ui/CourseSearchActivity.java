/*
 * Fills in the SearchActivity template for course search. It supplies a CourseSearchPresenter
 * bound to this activity, a CourseMainAdapter for IndexBean.DataBean rows and a vertical list. It
 * also gives the shared-preference names used for search history. Tapping a row routes to the
 * course detail page.
 */
package com.baijiayun.youxuezhibo.module_main.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.youxuezhibo.module_main.adapter.CourseMainAdapter;
import com.baijiayun.youxuezhibo.module_main.bean.IndexBean;
import com.baijiayun.youxuezhibo.module_main.mvp.presenter.CourseSearchPresenter;

import www.baijiayun.module_common.template.search.SearchActivity;

public class CourseSearchActivity extends SearchActivity<IndexBean.DataBean> {


  @Override
  protected CourseSearchPresenter onCreatePresenter() {
    return new CourseSearchPresenter(this);
  }

  @Override
  protected CommonRecyclerAdapter getAdapter() {
    return new CourseMainAdapter(this);
  }

  /**
   * Both constants hold the same string; getSPName returns one as the preference key and
   * getSPFileName returns the other as the file name.
   */
  public static final String SP_SEARCH_HISTORY = "lsss";
  public static final String SP_NAME_SEARCH = "lsss";

  @Override
  protected String getSPName() {
    return SP_SEARCH_HISTORY;// share preference 要保持一致
  }

  @Override
  protected String getSPFileName() {
    return SP_NAME_SEARCH;// share preference file名字要保持一致
  }

  @Override
  protected void initRecyclerStyle(RecyclerView recyclerView) {
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    recyclerView.setLayoutManager(linearLayoutManager);
  }

  @Override
  protected void onListItemClick(int position, IndexBean.DataBean item) {
    String courseid = String.valueOf(item.getId());
    // The numeric id is turned into a string and passed as the "course_id" extra to the
    // "/course/info" route.
    ARouter.getInstance().build("/course/info").withString("course_id", courseid).navigation();
  }
}
