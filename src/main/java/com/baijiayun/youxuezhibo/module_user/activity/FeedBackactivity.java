/*
 * Collects free-text feedback and submits it through FeedBackPresenter. initView sets the layout
 * and binds the views, and registerListener wires the top bar and submit button. Submit trims the
 * input, rejects empty text with a toast and otherwise sends a map of user id and text to the
 * presenter. On success the presenter calls setData, which shows the server message and closes the
 * screen.
 */
package com.baijiayun.youxuezhibo.module_user.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.youxuezhibo.module_user.R;
import com.baijiayun.youxuezhibo.module_user.bean.FeedbackBean;
import com.baijiayun.youxuezhibo.module_user.mvp.contract.FeedBackContract;
import com.baijiayun.youxuezhibo.module_user.mvp.presenter.FeedBackPresenter;

import java.util.HashMap;
import java.util.Map;

import www.baijiayun.module_common.activity.BjyMvpActivity;
import www.baijiayun.module_common.helper.AppUserInfoHelper;

public class FeedBackactivity extends BjyMvpActivity<FeedBackPresenter> implements FeedBackContract.FeedBackView {
    private TopBarView topBarView;
    private EditText content;
    private TextView mSubmitTxt;

    @Override
    protected FeedBackPresenter onCreatePresenter() {
        return new FeedBackPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.user_activity_feedback);
        topBarView = (TopBarView) getViewById(R.id.topbarview);
        content = (EditText) getViewById(R.id.feedback_et_content);
        topBarView.getCenterTextView().setText("意见反馈");
        topBarView.getRightTextView().setVisibility(View.GONE);
        mSubmitTxt = (TextView) getViewById(R.id.submit_txt);
    }

    @Override
    protected void registerListener() {
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String tag) {
                // Only action code 2 navigates back; other top bar actions are ignored.
                if (action==2){
                    onBackPressed();
                }
            }
        });
        mSubmitTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes whitespace-only input count as empty, so "   " is rejected like
                // "".
                String feedbackInfo=content.getText().toString().trim();
              if (TextUtils.isEmpty(feedbackInfo)){
                  showShortToast("不能为空");
              }else {
                  // The keys user_id and feedback_info are the field names handed to setOpinion;
                  // the user id is read from AppUserInfoHelper at click time.
                  Map<String,String> map=new HashMap<>();
                  map.put("user_id", AppUserInfoHelper.getInstance().getUserInfo().getUid());
                  map.put("feedback_info",feedbackInfo);
                  mPresenter.setOpinion(map);
              }
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void showToastMsg(String msg) {
       // The presenter's view callbacks map onto the base activity's toast and loading dialog.
       showShortToast(msg);
    }

    @Override
    public void showLoadV(String content) {
        showLoadDiaLog(content);
    }

    @Override
    public void closeLoadV() {
        hidLoadDiaLog();
    }

    @Override
    public void setData(Result<FeedbackBean> data) {
        // The message from the result is shown before finish, so the toast stays visible after the
        // screen closes.
        showShortToast(data.getMsg());
        finish();
    }
}
