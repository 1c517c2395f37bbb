/*
 * Shows the recharge agreement. The first party and the agreement body come from intent extras,
 * and the second party comes from the logged-in user's phone and nickname. onCreate itself runs
 * initView, then processLogic, then registerListener, so the text views are found before
 * processLogic fills them.
 */
package com.baijiayun.youxuezhibo.module_balance.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.youxuezhibo.module_balance.R;

import www.baijiayun.module_common.activity.BjyBaseActivity;
import www.baijiayun.module_common.bean.UserLoginBean;
import www.baijiayun.module_common.helper.AppUserInfoHelper;

public class BalanceProtocolActivity extends BjyBaseActivity {
    /**
     * BalanceMainActivity uses these keys when it starts this screen.
     */
    public static final String EXTRA_CONTENT = "extra_content";
    public static final String EXTRA_FIRST_PART = "extra_first_part";

    private TopBarView topBarView;

    private TextView firstPartTv;
    private TextView secondPartTv;
    private TextView contentTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(savedInstanceState);
        processLogic(savedInstanceState);
        registerListener();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.balance_activity_protocol);
        topBarView = getViewById(R.id.top_bar_view);
        firstPartTv = getViewById(R.id.tv_first_party);
        secondPartTv = getViewById(R.id.tv_second_party);
        contentTv = getViewById(R.id.tv_content);
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Any top bar action leads back, whatever action code arrives.
                onBackPressed();
            }
        });
        topBarView.getCenterTextView().setText(R.string.balance_protocol_name);
    }

    @Override
    protected void registerListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        String firstPart = getIntent().getStringExtra(EXTRA_FIRST_PART);
        String content = getIntent().getStringExtra(EXTRA_CONTENT);
        // A missing extra gives null. String formatting then prints "null" in the first-party
        // line, while contentTv shows empty text.
        firstPartTv.setText(getString(R.string.balance_protocol_first, firstPart));
        // User info is read when the screen is shown, so the second party matches the user logged
        // in at that moment.
        UserLoginBean studentInfo = AppUserInfoHelper.getInstance().getUserInfo();
        secondPartTv.setText(getString(R.string.balance_protocol_second, studentInfo.getUserPhone(), studentInfo.getUserNiceName()));
        contentTv.setText(content);
    }
}
