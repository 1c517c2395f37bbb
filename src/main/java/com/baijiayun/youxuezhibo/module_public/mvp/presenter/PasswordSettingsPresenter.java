/*
 * Drives one screen that serves four flows chosen by a page type: set password, bind phone for a
 * third-party login, find password, and first-time password setting. initPageType stores the type
 * plus the code, phone and third-party credentials, and picks which view layout to show.
 * handleSendCode and handleSubmit then branch on that stored type, so initPageType must run first
 * or both treat the page as type 0. Password changes go through LoginModel.changePwd; phone
 * binding is handed back to the view with the stored third-party values.
 */
package com.baijiayun.youxuezhibo.module_public.mvp.presenter;

import android.text.TextUtils;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.youxuezhibo.module_public.bean.SmsCodeBean;
import com.baijiayun.youxuezhibo.module_public.mvp.contract.LoginController;
import com.baijiayun.youxuezhibo.module_public.mvp.contract.PasswordSettingsContract;
import com.baijiayun.youxuezhibo.module_public.mvp.model.LoginModel;
import com.baijiayun.youxuezhibo.module_public.mvp.model.PasswordSettingsModel;
import com.nj.baijiayun.logger.log.Logger;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import www.baijiayun.module_common.http.BJYNetObserver;

public class PasswordSettingsPresenter extends PasswordSettingsContract.PasswordSettingsPresenter {
    /**
     * Selects both the layout in initPageType and the validation and action in handleSubmit; 0
     * until initPageType sets it.
     */
    private int mPageType;
    private final LoginController.LoginModel mLoginModel;
    /**
     * mCode and mPhone are only read by the type 3 submit, which does not take them from the form.
     */
    private String mCode;
    private String mPhone;
    /**
     * mOpenId, mThirdType and mAccessToken are only read by the type 1 submit, which forwards them
     * to the view's bindPhone.
     */
    private String mOpenId;
    private String mThirdType;
    private String mAccessToken;

    public PasswordSettingsPresenter(PasswordSettingsContract.IPasswordSettingsView view) {
        mView = view;
        mModel = new PasswordSettingsModel();
        mLoginModel = new LoginModel();
    }


    @Override
    public void initPageType(int type, String code, String phone, String openId, String thirdType, String accessToken) {
        mPageType = type;
        mCode = code;
        mPhone = phone;
        mOpenId = openId;
        mThirdType = thirdType;
        mAccessToken = accessToken;
        switch (type) {
            case 0:
                mView.showSetPwdView();
                break;
            case 1:
                mView.showBindPhoneView();
                break;
            case 2:
                mView.showFindPwdView();
                break;
            case 3:
                mView.showSetPwdViewFirst();
                break;
            // Any type outside 0 to 3 shows no layout and is only logged; handleSubmit would then
            // also only log.
            default:
                Logger.e("type " + type + " in PasswordSettings page is not processed");
        }
    }

    @Override
    public void handleSendCode(String telNum) {
        // The binding page (type 1) requests a code of type "loginOauths"; every other page type
        // sends "login".
        String smsType = "login";
        if (mPageType == 1) smsType = "loginOauths";
        HttpManager.getInstance().commonRequest(mLoginModel.sendCode(telNum, smsType), new BJYNetObserver<Result<SmsCodeBean>>() {
            @Override
            public void onPreRequest() {
                // The countdown starts before the result is known and is stopped again in onFail,
                // so a failed send lets the user retry at once.
                mView.beginCountDown();
            }

            @Override
            public void onSuccess(Result<SmsCodeBean> smsCodeBeanResult) {
                mView.showToastMsg(smsCodeBeanResult.getMsg());
            }

            @Override
            public void onFail(ApiException e) {
                mView.endCountDown();
                mView.showToastMsg(e.getMessage());
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void handleSubmit(String telNum, String code, String password, String passwordConfirm) {
        // Types 0 and 2 use the phone and code typed in the form, type 1 needs all three fields
        // and binds instead of changing, and type 3 reuses the phone and code stored by
        // initPageType so only the password is required.
        switch (mPageType) {
            case 0:
                if (TextUtils.isEmpty(password) || TextUtils.isEmpty(code)) {
                    mView.showPasswordAndCodeEmptyToast();
                } else {
                    changePassword(password, telNum, code, false);
                }
                break;
            case 1:
                if (TextUtils.isEmpty(telNum) || TextUtils.isEmpty(code) || TextUtils.isEmpty(password)) {
                    mView.showPasswordAndCodeEmptyToast();
                } else {
                    // Binding is not sent from here; the view receives the form values together
                    // with the stored third-party openId, type and access token.
                    mView.bindPhone(password, telNum, code, mOpenId, mThirdType, mAccessToken);
                }
                break;
            case 2:
                if (TextUtils.isEmpty(password) || TextUtils.isEmpty(code)) {
                    mView.showPasswordAndCodeEmptyToast();
                } else {
                    changePassword(password, telNum, code, false);
                }
                break;
            case 3:
                if (TextUtils.isEmpty(password)) {
                    mView.showPasswordEmptyToast();
                } else {
                    // Passing true makes a successful change save login info instead of finishing
                    // the screen.
                    changePassword(password, mPhone, mCode, true);
                }
                break;
            default:
                Logger.e("pwd setting submit wrong case");
        }

    }

    /**
     * Sends the given password, phone and code.
     */
    private void changePassword(String password, String phone, String code, boolean firstChange) {
        // Initial capacity 3 matches the three keys put below.
        HashMap<String, String> map = new HashMap<>(3);
        map.put("user_pass", password);
        map.put("mobile", phone);
        map.put("sms_code", code);
        HttpManager.getInstance().commonRequest(mLoginModel.changePwd(map), new BJYNetObserver<Result>() {
            @Override
            public void onPreRequest() {
                // Reuses the same countdown start as code sending, and onFail stops it in the same
                // way.
                mView.beginCountDown();
            }

            @Override
            public void onSuccess(Result smsCodeBeanResult) {
                mView.showToastMsg(smsCodeBeanResult.getMsg());
                // For example the type 3 flow calls with firstChange true, so success leads to
                // saveLoginInfo; types 0 and 2 pass false and lead to finishWork.
                if (firstChange) mView.saveLoginInfo();
                else mView.finishWork();
            }

            @Override
            public void onFail(ApiException e) {
                mView.endCountDown();
                mView.showToastMsg(e.getMessage());
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
