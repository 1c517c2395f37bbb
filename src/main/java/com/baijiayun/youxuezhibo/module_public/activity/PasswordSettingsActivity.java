/*
 * Shows one screen in four layouts (password only; phone, code and password for setting, binding
 * or finding), chosen by which show method the presenter calls after processLogic hands it the
 * intent extras. Click handlers read the fields and pass them to the presenter. The presenter
 * answers through the view callbacks: toasts, countdown start and stop, bindPhone, saveLoginInfo
 * and finishWork. A static CountDownHandler, kept in mCountDownHandler, ticks the send-code label
 * once a second. It is created on the first beginCountDown, restarted by later calls, and must be
 * stopped in endCountDown, finishWork and onDestroy so no delayed tick outlives the page.
 */
package com.baijiayun.youxuezhibo.module_public.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baijiayun.basic.utils.PhoneUtils;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.youxuezhibo.module_public.R;
import com.baijiayun.youxuezhibo.module_public.mvp.contract.PasswordSettingsContract;
import com.baijiayun.youxuezhibo.module_public.mvp.presenter.PasswordSettingsPresenter;
import com.nj.baijiayun.logger.log.Logger;

import java.lang.ref.WeakReference;

import www.baijiayun.module_common.activity.BjyMvpActivity;

@Route(path = "/public/password")
public class PasswordSettingsActivity extends BjyMvpActivity<PasswordSettingsContract.PasswordSettingsPresenter>
        implements PasswordSettingsContract.IPasswordSettingsView {
    private TopBarView mTopBarView;
    private EditText mPhoneEdit;
    private EditText mCodeEdit;
    private EditText mPwdEdit;
    private TextView mSendCodeTxt;
    private View mPhoneBottomView;
    private LinearLayout mPhoneLayout;
    private EditText mPwdConfirmEdit;
    private TextView mSubmitTxt;
    private TextView mPwdDescTxt;

    /**
     * Null until the first beginCountDown; endCountDown and finishWork stop and null it, so the
     * next beginCountDown builds a fresh handler starting from the full count.
     */
    private CountDownHandler mCountDownHandler;
    /**
     * Keys read in processLogic and saveLoginInfo and reused as result keys in bindPhone; whoever
     * starts or reads this page must use the same strings.
     */
    public static final String INTENT_EXTRA_TYPE = "type";
    public static final String INTENT_EXTRA_CODE = "code";
    public static final String INTENT_EXTRA_LOGIN_INFO = "userInfo";
    public static final String INTENT_EXTRA_PHONE = "phone";
    public static final String INTENT_EXTRA_OPENID = "openid";
    public static final String INTENT_EXTRA_TOKEN = "accessToken";
    public static final String INTENT_EXTRA_THIRD_TYPE = "thirdtype";

    @Override
    protected PasswordSettingsContract.PasswordSettingsPresenter onCreatePresenter() {
        return new PasswordSettingsPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.public_activity_password_settings);
        mTopBarView = (TopBarView) getViewById(R.id.topbarview);
        mPhoneEdit = (EditText) getViewById(R.id.phone_edit);
        mCodeEdit = (EditText) getViewById(R.id.code_edit);
        mPwdEdit = (EditText) getViewById(R.id.pwd_edit);
        mSendCodeTxt = (TextView) getViewById(R.id.send_code_txt);
        mPhoneBottomView = (View) getViewById(R.id.phone_bottom_view);
        mPhoneLayout = (LinearLayout) getViewById(R.id.phone_layout);
        mPwdConfirmEdit = (EditText) getViewById(R.id.pwd_confirm_edit);
        mSubmitTxt = (TextView) getViewById(R.id.submit_txt);
        mPwdDescTxt = (TextView) getViewById(R.id.pwd_desc_txt);
    }

    @Override
    protected void registerListener() {

        mPhoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The divider under the phone field is disabled while that field has focus and
                // enabled again when focus leaves.
                mPhoneBottomView.setEnabled(!hasFocus);
            }
        });

        mSubmitTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All four fields are read even when the current layout hides some of them, and
                // the presenter decides which are required, reporting gaps through the toast
                // callbacks; trimming turns input of only spaces into an empty string.
                String telNum = mPhoneEdit.getText().toString().trim();//收集手机号数据
                String code = mCodeEdit.getText().toString().trim();//收集验证码
                String password = mPwdEdit.getText().toString().trim();
                String passwordConfim = mPwdConfirmEdit.getText().toString().trim();
                mPresenter.handleSubmit(telNum, code, password, passwordConfim);
            }
        });

        mSendCodeTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发送验证码
                String telNum = mPhoneEdit.getText().toString().trim();
                // The number is checked here before any request: empty input and numbers
                // PhoneUtils rejects each get their own toast, and only a number that passes both
                // reaches handleSendCode.
                if (TextUtils.isEmpty(telNum)) {
                    showToastMsg("手机号不能为空");
                    return;
                }
                if (PhoneUtils.newInstance().isMobileNO(telNum)) {
                    mPresenter.handleSendCode(telNum);
                } else {
                    showToastMsg("手机号不正确");
                }
            }
        });

        mTopBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String tag) {
                // Action 2 goes through onBackPressed and action 3 closes the page directly with
                // finish; any other action is ignored.
                if (action == 2) {
                    onBackPressed();
                } else if (action == 3) {
                    finish();
                }
            }
        });

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // A missing type extra reaches initPageType as 0 and missing string extras as null, so the
        // presenter must handle both.
        mPresenter.initPageType(getIntent().getIntExtra(INTENT_EXTRA_TYPE, 0), getIntent().getStringExtra(INTENT_EXTRA_CODE)
                , getIntent().getStringExtra(INTENT_EXTRA_PHONE), getIntent().getStringExtra(INTENT_EXTRA_OPENID), getIntent().getStringExtra(INTENT_EXTRA_THIRD_TYPE),
                getIntent().getStringExtra(INTENT_EXTRA_TOKEN));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending delayed tick so the handler stops rescheduling itself once the page is
        // destroyed.
        if (mCountDownHandler != null) {
            mCountDownHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void showSetPwdViewFirst() {

        //设置密码
        mPhoneLayout.setVisibility(View.GONE);
        // Phone row, divider and code field are hidden, leaving one password field; unlike
        // showSetPwdView, the password description text is left as laid out.
        mPhoneBottomView.setVisibility(View.GONE);
        mCodeEdit.setVisibility(View.GONE);
        mPwdEdit.setVisibility(View.VISIBLE);

        //隐藏第二个输入框
        mPwdConfirmEdit.setVisibility(View.GONE);
        //设置提示语
        mPwdEdit.setHint(getString(R.string.public_setting_password));

        mSubmitTxt.setText(getString(R.string.common_finish));
        mTopBarView.getRightTextView();
        mTopBarView.getCenterTextView().setText(R.string.public_set_pwd);
    }

    @Override
    public void showSetPwdView() {

        //设置密码
        mPhoneLayout.setVisibility(View.VISIBLE);
        mPhoneBottomView.setVisibility(View.VISIBLE);
        mCodeEdit.setVisibility(View.VISIBLE);
        mPwdEdit.setVisibility(View.VISIBLE);

        //隐藏第二个输入框
        mPwdConfirmEdit.setVisibility(View.GONE);
        //设置提示语
        mPwdEdit.setHint(getString(R.string.public_set_password));

        mSubmitTxt.setText(getString(R.string.common_submit));
        // Of the four layouts, only this one hides the password description text.
        mPwdDescTxt.setVisibility(View.GONE);
        mTopBarView.getCenterTextView().setText(R.string.public_find_phone);
    }

    @Override
    public void finishWork() {
        // The handler is stopped and released before finishing so no queued tick runs against a
        // closing page.
        if (mCountDownHandler != null) {
            mCountDownHandler.removeCallbacksAndMessages(null);
            mCountDownHandler = null;
        }
        this.finish();
    }

    @Override
    public void showBindPhoneView() {
        //绑定手机号
        mPhoneLayout.setVisibility(View.VISIBLE);
        mPhoneBottomView.setVisibility(View.VISIBLE);
        mCodeEdit.setVisibility(View.VISIBLE);
        mPwdEdit.setVisibility(View.VISIBLE);

        //隐藏第二个输入框
        mPwdConfirmEdit.setVisibility(View.GONE);
        mSubmitTxt.setText(getString(R.string.common_finish));
        mTopBarView.getCenterTextView().setText(R.string.public_bind_phone);
    }

    @Override
    public void showFindPwdView() {
        //找回密码
        mPhoneLayout.setVisibility(View.VISIBLE);
        mPhoneBottomView.setVisibility(View.VISIBLE);

        // This layout sets its own hint; showBindPhoneView sets none and keeps whatever hint the
        // field already has.
        mPwdEdit.setHint(getString(R.string.public_input_pwd));

        mCodeEdit.setVisibility(View.VISIBLE);
        mPwdEdit.setVisibility(View.VISIBLE);

        //隐藏第二个输入框
        mPwdConfirmEdit.setVisibility(View.GONE);
        mTopBarView.getCenterTextView().setText(R.string.public_find_phone);
        mSubmitTxt.setText(getString(R.string.common_finish));
    }

    @Override
    public void beginCountDown() {
        // Disabled at once so repeated taps cannot request another code mid-count;
        // CountDownHandler or endCountDown enables it again.
        mSendCodeTxt.setEnabled(false);

        // A new handler starts counting from its constructor; an existing one restarts through
        // reBegin only if its previous count has finished, otherwise the running count simply
        // continues.
        if (mCountDownHandler == null) {
            mCountDownHandler = new CountDownHandler(60, mSendCodeTxt);
        } else {
            mCountDownHandler.reBegin();
        }

    }

    @Override
    public void endCountDown() {
        if (mCountDownHandler != null) {
            // Stopped and dropped, as in finishWork, so the next request starts a new count. The
            // label is re-enabled and reset below even when no handler exists.
            mCountDownHandler.removeCallbacksAndMessages(null);
            mCountDownHandler = null;
        }
        mSendCodeTxt.setEnabled(true);
        mSendCodeTxt.setText(getString(R.string.common_sendcode));
    }

    @Override
    public void showPasswordEmptyToast() {
        showShortToast(getString(R.string.public_pwd_empty));
    }

    @Override
    public void showPasswordNotEqualsToast() {
        showShortToast(getString(R.string.public_pwd_not_equals_empty));
    }

    @Override
    public void showPasswordAndCodeEmptyToast() {
        showShortToast(getString(R.string.public_pwd_code_empty));
    }

    @Override
    public void bindPhone(String password, String telNum,
                          String code, String openId, String thirdType, String accessToken) {
        // No request is made here: the collected values return to the launching activity as a
        // RESULT_OK result and the page closes, so the caller must have started it for a result.
        Intent intent2 = new Intent();
        intent2.putExtra(INTENT_EXTRA_PHONE, telNum);//手机号
        intent2.putExtra(INTENT_EXTRA_CODE, code);//验证码
        intent2.putExtra(INTENT_EXTRA_OPENID, openId);//openId
        intent2.putExtra("thirtype", thirdType);//第三方渠道
        intent2.putExtra("user_pass", password);
        intent2.putExtra(INTENT_EXTRA_TOKEN, accessToken);//accessToken
        setResult(Activity.RESULT_OK, intent2);
        finish();
    }

    @Override
    public void saveLoginInfo() {
        Intent intent2 = new Intent();
        // The parcelable received under the userInfo extra is returned unchanged under the key
        // loginInfo; if none was supplied the result carries null.
        intent2.putExtra("loginInfo", (Parcelable) getIntent().getParcelableExtra(INTENT_EXTRA_LOGIN_INFO));
        setResult(Activity.RESULT_OK, intent2);
        finish();
    }

    /**
     * Counts down through its own messages: each COUNT_DOWN tick decrements currentCount, shows it
     * on the label and posts the next tick one second later. The class is static and holds the
     * label only weakly, so queued messages keep no reference to the activity.
     */
    private static class CountDownHandler extends Handler {
        /**
         * When true, a tick still decrements but neither updates the label nor posts another tick,
         * so counting stalls; reBegin clears it.
         */
        private boolean end = false;
        private WeakReference<TextView> weakCountView;
        private int currentCount;
        private int max;
        public static final int COUNT_DOWN = 11;

        public CountDownHandler(int max, TextView countView) {
            this.weakCountView = new WeakReference<TextView>(countView);
            this.max = max;
            currentCount = max;
            // The first tick is posted immediately, so counting begins as soon as the handler is
            // constructed.
            sendEmptyMessage(COUNT_DOWN);
        }

        public void reBegin() {

            // Only a finished count restarts. currentCount becomes max + 1 because each tick
            // decrements before showing, so with max 60 the first label after a restart reads 60.
            if (currentCount <= 0) {
                end = false;
                currentCount = max + 1;
                sendEmptyMessage(COUNT_DOWN);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == COUNT_DOWN) {
                TextView count = weakCountView.get();
                // Post-decrement trace with max 60: the constructor's tick turns 60 into 59 and
                // shows 59. The tick that sees 1 shows 0 and posts one more. That last tick finds
                // 0, leaves currentCount at -1 and restores the send-code text and enabled state,
                // which is why reBegin tests <= 0.
                if (currentCount-- > 0) {
                    if (!end) {
                        if (count != null && count.getVisibility() == View.VISIBLE) {
                            count.setText(String.valueOf(currentCount));
                        }
                        Logger.d("send message currentCount " + currentCount);
                        sendEmptyMessageDelayed(COUNT_DOWN, 1000);
                    }

                } else {
                    count.setEnabled(true);
                    count.setText(count.getContext().getString(R.string.common_sendcode));
                }
            }
        }

        public void end() {
            end = true;
        }
    }
}
