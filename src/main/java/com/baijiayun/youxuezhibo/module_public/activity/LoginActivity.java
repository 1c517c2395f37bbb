/*
 * Runs the sign-in screen, which switches between password login, SMS code login and a
 * registration layout, and also offers QQ and WX authorization through PushHelper's JShare login.
 * Button handlers check the phone input and hand the work to LoginPresent. The presenter answers
 * through the LoginController.LoginView methods to swap layouts, start or stop the code countdown,
 * report errors or finish the login. Third-party tokens pass through LoginHandler before reaching
 * the presenter, and PasswordSettingsActivity is opened for results that come back in
 * onActivityResult. A finished login posts RxLoginBean events, sets the push alias from the user
 * id and closes the screen.
 */
package com.baijiayun.youxuezhibo.module_public.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiguang.share.android.model.AccessTokenInfo;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.config.ShapeTypeConfig;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.basic.utils.PhoneUtils;
import com.baijiayun.basic.utils.SharedPrefsUtil;
import com.baijiayun.basic.utils.StatusBarUtil;
import com.baijiayun.youxuezhibo.module_public.R;
import com.baijiayun.youxuezhibo.module_public.bean.LoginBean;
import com.baijiayun.youxuezhibo.module_public.mvp.contract.LoginController;
import com.baijiayun.youxuezhibo.module_public.mvp.presenter.LoginPresent;
import com.nj.baijiayun.logger.log.Logger;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.Set;

import www.baijiayun.module_common.activity.BjyMvpActivity;
import www.baijiayun.module_common.activity.BjyWebViewActivity;
import www.baijiayun.module_common.helper.PushHelper;
import www.baijiayun.module_common.interfaces.JShareLoginCall;
import www.baijiayun.module_common.taskBean.RxLoginBean;

/**
 * 登陆页面
 */
@Route(path = "/public/LoginActivity")
public class LoginActivity extends BjyMvpActivity<LoginPresent> implements LoginController.LoginView {
    public static final int WX_LOGIN = 1;
    public static final int QQ_LOGIN = 2;


    /**
     * Extra keys shared with PasswordSettingsActivity; onActivityResult reads the bind-phone and
     * set-password replies through these keys, so both sides must use the same strings.
     */
    public static final String RES_OPEN_ID = "openid";
    public static final String RES_ACCESS_TOKEN = "accessToken";
    public static final String RES_THIRD_TYPE = "thirtype";
    public static final String RES_THIRD_PWD = "user_pass";
    public static final String RES_TLE_PHONE = "phone";
    public static final String RES_TLE_CODE = "code";
    public static final String RES_LOGIN_INFO = "loginInfo";

    /**
     * Request codes that onActivityResult uses to tell the bind-phone reply from the set-password
     * reply.
     */
    private static final int REQ_BIND_PHONE = 0x21;
    private static final int REQ_SET_PWD = 0x22;

    private ImageView back;
    private EditText phoneNum;
    private EditText passWord;
    private EditText codeEt;
    private TextView mLoginTxt;
    private TextView protocol1Tv;
    private TextView protocol2Tv;
    private CheckBox protocolCb;
    private View mPhoneBottomView;
    private TextView mForgetPwdTxt;
    private TextView mLoginTypeChangeTxt;
    private TextView mSendCodeTxt;
    private TextView registerTv;
    private LinearLayout pwdLl;
    private LinearLayout codeLl;

    private RelativeLayout mThreeLogpinRl;
    /**
     * Created on the first code request and set back to null by endCountDown; while it is null, no
     * countdown object exists.
     */
    private CountDownHandler mCountDownHandler;
    private LinearLayout mLoginQQLayout;
    private LinearLayout mLoginWXLayout;
    private ImageView mPwdImg;

    /**
     * Read from the launching intent in processLogic; decides whether loginFinish posts a re-login
     * event or opens the main screen.
     */
    private boolean isAgainLogin = false;
    /**
     * Built while the activity is constructed, so its messages run on that thread's looper; it
     * holds this activity only weakly.
     */
    private Handler handler = new LoginHandler(this);

    @Override
    protected LoginPresent onCreatePresenter() {
        return new LoginPresent(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.public_activity_login);
        StatusBarUtil.setStatusBarColor(this);
        back = (ImageView) getViewById(R.id.iv_back);
        phoneNum = (EditText) getViewById(R.id.et_phonenum);
        passWord = (EditText) getViewById(R.id.et_password);
        mPhoneBottomView = (View) getViewById(R.id.phone_bottom_view);
        mLoginTxt = (TextView) getViewById(R.id.login_txt);
        mForgetPwdTxt = (TextView) getViewById(R.id.forget_pwd_txt);
        mLoginTypeChangeTxt = (TextView) getViewById(R.id.login_type_change_txt);
        mThreeLogpinRl = (RelativeLayout) getViewById(R.id.three_login_rl);
        mLoginQQLayout = (LinearLayout) getViewById(R.id.login_qq_ll);
        mLoginWXLayout = (LinearLayout) getViewById(R.id.login_wx_ll);
        protocolCb = (CheckBox) findViewById(R.id.cb_protocol);
        protocol1Tv = (TextView) findViewById(R.id.tv_protocol1);
        protocol2Tv = (TextView) findViewById(R.id.tv_protocol2);
        mSendCodeTxt = (TextView) getViewById(R.id.send_code_txt);
        registerTv = (TextView) findViewById(R.id.tv_register);
        pwdLl = (LinearLayout) findViewById(R.id.ll_pwd);
        codeEt = (EditText) findViewById(R.id.et_code);
        codeLl = (LinearLayout) findViewById(R.id.ll_code);
        mPwdImg = (ImageView) getViewById(R.id.pwd_img);
        mSendCodeTxt.setTextColor(getResources().getColorStateList(R.color.public_code_color));
        // Puts the form into password mode before any listener can run.
        showPwdLoginView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the RxBus subscription made in registerListener, so the bus no longer refers to
        // this activity.
        RxBus.getInstanceBus().unSubscribe(this);
    }

    @Override
    protected void registerListener() {
        // loginFinish also posts type 1002, so this subscriber closes the screen whenever a login
        // completes.
        RxBus.getInstanceBus().registerRxBus(this, RxLoginBean.class, new Consumer<RxLoginBean>() {
            @Override
            public void accept(RxLoginBean rxLoginBean) throws Exception {
                if (rxLoginBean.getLoginType() == 1002) {
                    finish();
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        protocolCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ties the login button to the agreement box: while it is unchecked, no login or
                // register request can be sent.
                mLoginTxt.setEnabled(isChecked);
            }
        });

        protocol1Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BjyWebViewActivity.start(LoginActivity.this, "http://portal.example/user.html", "用户协议");
            }
        });

        protocol2Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BjyWebViewActivity.start(LoginActivity.this, "http://portal.example/private.html", "隐私协议");
            }
        });

        mLoginTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String telNum = phoneNum.getText().toString().trim();
                String psd = passWord.getText().toString().trim();
                String code = codeEt.getText().toString().trim();
                // Needs a phone plus at least one of password or code: an empty password with a
                // filled code passes, but both empty is rejected. Because the mode switches clear
                // the hidden field, the presenter gets an empty value for the unused one.
                if (TextUtils.isEmpty(telNum) || (TextUtils.isEmpty(psd) && TextUtils.isEmpty(code))) {
                    showToastMsg("手机号或密码不能为空");
                    return;
                }
                if (!PhoneUtils.newInstance().isMobileNO(telNum)) {
                    showToastMsg("手机号不正确");
                    return;
                }
                mPresenter.login(telNum, psd, code);
            }
        });

        mLoginQQLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the loading dialog before authorization; a failed callback closes it
                // directly, and a successful one closes it inside LoginHandler.
                showLoadV();
                qqLogin();
            }
        });

        mLoginWXLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadV();
                PushHelper.getInstance().UserLoginByJShareLogin(ShapeTypeConfig.WX, new JShareLoginCall() {
                    @Override
                    public void getJShareLogin(AccessTokenInfo accessTokenInfo, boolean isSuccessLogin, String toastMsg) {
                        if(isSuccessLogin){
                            Message msg = new Message();
                            msg.what = WX_LOGIN;
                            msg.obj = accessTokenInfo;
                            // Sends the token through LoginHandler after 500 ms instead of calling
                            // the presenter from the callback; if the activity is gone by then,
                            // the handler drops the message.
                            handler.sendMessageDelayed(msg,500);
                        }else{
                            closeLoadV();
                            showToastMsg(toastMsg);
                        }
                    }
                });

            }
        });

        mLoginTypeChangeTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.changeLoginType();
            }
        });

        phoneNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mPhoneBottomView.setEnabled(!hasFocus);
            }
        });

        mSendCodeTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String telNum = phoneNum.getText().toString().trim();
                if (TextUtils.isEmpty(telNum)) {
                    showToastMsg("手机号不能为空");
                    return;
                }
                if (!PhoneUtils.newInstance().isMobileNO(telNum)) {
                    showToastMsg("手机号不正确");
                    return;
                }
                mPresenter.sendCode(telNum);
            }
        });

        mForgetPwdTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.handleForgetClick();
            }
        });

        registerTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.changeRegisterType();
            }
        });

    }

    /**
     * Same flow as the WX button, using QQ as the platform; the success branch also logs the
     * openid.
     */
    private void qqLogin() {
        PushHelper.getInstance().UserLoginByJShareLogin(ShapeTypeConfig.QQ, new JShareLoginCall() {
            @Override
            public void getJShareLogin(AccessTokenInfo accessTokenInfo, boolean isSuccessLogin, String toastMsg) {
                if(isSuccessLogin){
                    // The success branch relies on accessTokenInfo being non-null, here and again
                    // in LoginHandler.
                    Logger.d("授权的QQ" + accessTokenInfo.getOpenid() + "-----");
                    Message msg = new Message();
                    msg.what = QQ_LOGIN;
                    msg.obj = accessTokenInfo;
                    handler.sendMessageDelayed(msg, 500);
                }else {
                    closeLoadV();
                    showToastMsg(toastMsg);
                }
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // A re-login launch fills in the phone stored by savePhone under the userLogin
        // preferences, so the user only enters the password or code.
        isAgainLogin = getIntent().getBooleanExtra("isAgainLogin", false);
        if (isAgainLogin) {
            String telNum = SharedPrefsUtil.getValue(this, "userLogin", "tel", "");
            phoneNum.setText(telNum);

        }
    }

    @Override
    public boolean useDefaultImmersive() {
        return false;
    }

    @Override
    public void showToastMsg(String msg) {
        showLongToast(msg);
    }

    @Override
    public void showLoadV(String msg) {
        showLoadDiaLog(msg);
    }

    @Override
    public void closeLoadV() {
        hidLoadDiaLog();
    }

    @Override
    public void loginFinish(LoginBean data) {
        /**
         * 跳转页面
         */
        if (isAgainLogin) {
            // A re-login posts event 99 for the screen that asked for it; a first login opens
            // /main/mainlayout instead.
            RxBus.getInstanceBus().post(new RxLoginBean(99));
        } else {
            ARouter.getInstance().build("/main/mainlayout").navigation();
        }
        // Posted in both cases; this activity's own subscriber also finishes on it, and the
        // finish() below closes it anyway.
        RxBus.getInstanceBus().post(new RxLoginBean(1002));
        // Needs a non-null LoginBean, because the alias is the user id converted to text.
        saveJPushTags(data);
        finish();
    }

    private void saveJPushTags(LoginBean data) {
        String use_id = String.valueOf(data.getId());
        PushHelper.getInstance().setJPushAliasCallback(this, use_id, new TagAliasCallback() {
            @Override
            public void gotResult(int code, String alias, Set<String> tags) {
                // Only result code 0 is logged; other codes are ignored and nothing is retried.
                if (code == 0) {
                    Logger.d("极光推送别名设置成功");
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void oauthLoginFails(String message, int type, String openId, String loginType, String accessToken) {
        // Only type 210 is handled: it opens PasswordSettingsActivity in mode 1 with the openid,
        // token and login type, and the OK reply returns as REQ_BIND_PHONE. Any other type does
        // nothing here.
        if (type == 210) {
            Intent intent = new Intent(this, PasswordSettingsActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra(RES_OPEN_ID, openId);
            intent.putExtra(RES_ACCESS_TOKEN, accessToken);
            intent.putExtra("thirdtype", loginType);
            startActivityForResult(intent, REQ_BIND_PHONE);
        }
    }

    @Override
    public void showPwdLoginView() {
        // Password mode hides the code row and the send button and clears the code, so a later
        // login click sends an empty code.
        mSendCodeTxt.setVisibility(View.GONE);
        codeLl.setVisibility(View.GONE);
        pwdLl.setVisibility(View.VISIBLE);
        mLoginTypeChangeTxt.setText(getString(R.string.public_code_login));
        mForgetPwdTxt.setText(R.string.public_forgetpsd);
        codeEt.setText("");
        mLoginTxt.setText(R.string.public_login);
        registerTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCodeLoginView() {
        // Code mode hides the password row and clears it, so login sends an empty password; the
        // forget-password text becomes a tip.
        mSendCodeTxt.setVisibility(View.VISIBLE);
        pwdLl.setVisibility(View.GONE);
        codeLl.setVisibility(View.VISIBLE);
        mLoginTypeChangeTxt.setText(getString(R.string.public_pwd_login));
        mForgetPwdTxt.setText(R.string.public_login_tip);
        passWord.setText("");
        mLoginTxt.setText(R.string.public_login);
        registerTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRegisterView() {
        // Register mode shows both rows, clears both fields and blanks the mode-switch and forget
        // texts; the main button becomes the register button and the register link is hidden.
        mSendCodeTxt.setVisibility(View.VISIBLE);
        pwdLl.setVisibility(View.VISIBLE);
        codeLl.setVisibility(View.VISIBLE);
        mLoginTypeChangeTxt.setText("");
        mForgetPwdTxt.setText("");
        passWord.setText("");
        codeEt.setText("");
        mLoginTxt.setText(R.string.public_register);
        registerTv.setVisibility(View.GONE);
    }

    @Override
    public void beginCountDown() {
        // The send button stays disabled for the whole countdown; CountDownHandler enables it
        // again when the count runs out.
        mSendCodeTxt.setEnabled(false);
        if (null == mCountDownHandler) {
            // A new handler starts ticking at once from 60. An existing one restarts only if its
            // last count has finished, so a second request in mid-countdown does not reset it.
            mCountDownHandler = new CountDownHandler(60, mSendCodeTxt);
        } else {
            mCountDownHandler.reBegin();
        }

    }

    @Override
    public void endCountDown() {
        // Stops the ticks and drops the handler, so the next request starts a new count. The button
        // text is reset right here and not by the handler.
        if (mCountDownHandler != null) {
            mCountDownHandler.removeCallbacksAndMessages(null);
            mCountDownHandler = null;
        }
        mSendCodeTxt.setEnabled(true);
        mSendCodeTxt.setText(getString(R.string.common_sendcode));
    }

    @Override
    public void jumpToPasswordPage(String code, String telephoneNum, LoginBean data) {
        // Mode 3 passes the SMS code, the phone and the login data to the password page; its OK
        // reply must carry a LoginBean under RES_LOGIN_INFO.
        Intent intent = new Intent(this, PasswordSettingsActivity.class);
        intent.putExtra("type", 3);
        intent.putExtra(RES_TLE_CODE, code);
        intent.putExtra(RES_TLE_PHONE, telephoneNum);
        intent.putExtra("userInfo", data);
        startActivityForResult(intent, REQ_SET_PWD);
    }

    @Override
    public void savePhone(String telephoneNum) {
        // Stores the phone that processLogic reads back on a re-login launch.
        SharedPrefsUtil.putValue(this, "userLogin", "tel", telephoneNum);
    }

    @Override
    public void startForgetActivity() {
        Intent intent = new Intent(this, PasswordSettingsActivity.class);
        // Mode 2 opens the forgotten-password page; no result is expected from it.
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    /**
     * Counts down once per second on the creating thread's looper and writes the remaining seconds
     * into the button; the weak reference ends the count once the view has been collected.
     */
    private static class CountDownHandler extends Handler {
        public static final int COUNT_DOWN = 0x0b;
        private WeakReference<TextView> weakCountView;
        private int max;
        private int currentCount;
        private boolean end = false;

        public CountDownHandler(int seconds, TextView countView) {
            weakCountView = new WeakReference<>(countView);
            max = seconds;
            currentCount = max;
            // The count starts as soon as the object is built: the first message turns 60 into 59
            // and shows 59.
            sendEmptyMessage(COUNT_DOWN);
        }

        public void reBegin() {
            if (currentCount <= 0) {// 如果已经结束，则重新开始
                end = false;
                // Runs only after a finished count, when currentCount is -1. Starting from max + 1
                // makes the first tick show max: with 60 it shows 60, then 59, and so on.
                currentCount = max + 1;
                sendEmptyMessage(COUNT_DOWN);
            }

        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == COUNT_DOWN) {
                TextView countView = weakCountView.get();
                if (countView == null) return;
                // Post-decrement: at 1 it shows 0 and schedules one more tick; that tick takes the
                // else branch, leaving currentCount at -1 and restoring the button.
                if (currentCount-- > 0) {
                    if (!end) {
                        // Text is written only while the button is visible; in password mode the
                        // button is hidden, but the count keeps running.
                        if (countView != null && countView.getVisibility() == View.VISIBLE) {
                            countView.setText(String.valueOf(currentCount));
                        }
                        Logger.d("send message currentCount " + currentCount);
                        sendEmptyMessageDelayed(COUNT_DOWN, 1000);
                    }
                } else {
                    countView.setEnabled(true);
                    countView.setText(countView.getContext().getString(R.string.common_sendcode));
                }
            }
        }

        public void end() {
            // Stops further ticks: the next message still decrements the count but schedules
            // nothing.
            end = true;
        }
    }

    private void oauthLogin(String loginType, String openid, String accessToken) {
        mPresenter.oauthLogin(loginType, openid, accessToken);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches read extras from data, so the opened page must return an Intent with
        // RESULT_OK; other request codes or results are ignored.
        if (requestCode == REQ_BIND_PHONE && resultCode == RESULT_OK) {
            // Bind-phone reply: code, phone, openid, third type, password and token all go to the
            // six-argument oauthLogin.
            mPresenter.oauthLogin(data.getStringExtra(RES_TLE_CODE),
                    data.getStringExtra(RES_TLE_PHONE),
                    data.getStringExtra(RES_OPEN_ID),
                    data.getStringExtra(RES_THIRD_TYPE),
                    data.getStringExtra(RES_THIRD_PWD),
                    data.getStringExtra(RES_ACCESS_TOKEN)
            );
        } else if (requestCode == REQ_SET_PWD && resultCode == RESULT_OK) {
            mPresenter.passwordSetSuccess((LoginBean) data.getParcelableExtra(RES_LOGIN_INFO));
        }
    }

    /**
     * Receives the delayed token message; because the reference is weak, a destroyed activity can
     * be collected, and the message is then dropped.
     */
    public static class LoginHandler extends Handler{
        private final WeakReference<LoginActivity> activity;

        public LoginHandler(LoginActivity loginActivity) {
            activity = new WeakReference<LoginActivity>(loginActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == QQ_LOGIN || msg.what == WX_LOGIN) {
                LoginActivity loginActivity = activity.get();
                if(loginActivity != null){
                    loginActivity.closeLoadV();
                    AccessTokenInfo accessTokenInfo = (AccessTokenInfo) msg.obj;
                    // msg.what also serves as the login type, so WX_LOGIN arrives as "1" and
                    // QQ_LOGIN as "2".
                    loginActivity.oauthLogin(String.valueOf(msg.what), accessTokenInfo.getOpenid(), accessTokenInfo.getToken());
                }
            }
        }
    }
}
