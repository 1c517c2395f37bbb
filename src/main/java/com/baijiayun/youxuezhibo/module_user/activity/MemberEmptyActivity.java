/*
 * Placeholder screen with only a top bar, and every top bar action goes back. onCreate calls
 * initView, processLogic and registerListener itself, in that order, so the top bar is bound
 * before its listener is set.
 */
package com.baijiayun.youxuezhibo.module_user.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.youxuezhibo.module_user.R;

import www.baijiayun.module_common.activity.BjyBaseActivity;

@Route(path = "/user/memberempty")
public class MemberEmptyActivity extends BjyBaseActivity {

    private TopBarView topBarView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(savedInstanceState);
        processLogic(savedInstanceState);
        registerListener();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.user_activity_member_empty);
        topBarView = (TopBarView) getViewById(R.id.topbarview);
    }

    @Override
    protected void registerListener() {
        // The action code and extra are ignored, so any top bar click goes back.
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                onBackPressed();
            }
        });
    }

    /**
     * There is nothing to load; the layout is static.
     */
    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

}
