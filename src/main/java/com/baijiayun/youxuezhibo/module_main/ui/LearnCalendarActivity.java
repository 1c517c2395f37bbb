/*
 * Shows a top bar above a MyLearnLiveFragment placed in the fl_container view. onCreate calls
 * initView, processLogic and registerListener in that order, so mTopBarView is assigned before its
 * listener is attached.
 */
package com.baijiayun.youxuezhibo.module_main.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.youxuezhibo.module_main.R;
import com.baijiayun.youxuezhibo.module_main.fragment.MyLearnLiveFragment;

import www.baijiayun.module_common.activity.BjyBaseActivity;

public class LearnCalendarActivity extends BjyBaseActivity {

  private TopBarView mTopBarView;


  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initView(savedInstanceState);
    processLogic(savedInstanceState);
    registerListener();
  }

  @Override
  protected void initView(Bundle bundle) {
    setContentView(R.layout.main_activity_learn_calendar);
    mTopBarView = (TopBarView) getViewById(R.id.top_bar_view);
    MyLearnLiveFragment fragment = new MyLearnLiveFragment();
    // A new fragment instance is created on every initView call and placed into fl_container.
    addFragmentNotAddBackStack(fragment, R.id.fl_container);
  }

  @Override
  protected void registerListener() {
    mTopBarView.setListener(new TopBarView.OnTitleBarListener() {
      @Override
      public void onClicked(View v, int action, String extra) {
        // 2: back action of the top bar
        if (action == 2)
          onBackPressed();
      }
    });
  }

  @Override
  protected void processLogic(Bundle bundle) {

  }
}
