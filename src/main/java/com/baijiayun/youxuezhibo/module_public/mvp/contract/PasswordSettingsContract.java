/*
 * Defines the MVP contract for a password page that serves four cases: first-time setup, change,
 * recovery and third-party phone binding. The presenter is first told the page type and login
 * context, then sends codes and validates submissions. The view switches layouts, runs the
 * countdown, shows validation toasts and saves login data or binds a phone. The model declares no
 * calls.
 */
package com.baijiayun.youxuezhibo.module_public.mvp.contract;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.BaseView;

/**
 * desc   : 密码页面显示契约类
 */
public interface PasswordSettingsContract {

    abstract class PasswordSettingsPresenter extends BasePresenter<IPasswordSettingsView, IPasswordSettingsModel> {

        /**
         * Must be called before the other methods; smsTypeInt selects which of the four
         * show...View layouts appears, and the token, unionId, openId and from values are kept for
         * a later bindPhone.
         */
        public abstract void initPageType(int smsTypeInt, String phone, String token, String unionId, String openId, String from);
        public abstract void handleSendCode(String phone);

        /**
         * Takes both password and confirmPwd so that empty or mismatched input can be reported
         * through the matching show...Toast callbacks.
         */
        public abstract void handleSubmit(String phone,String smsCode,String password, String confirmPwd);
    }

    /**
     * Declares no methods, so this contract has no network calls of its own.
     */
    interface IPasswordSettingsModel extends BaseModel {

    }

    interface IPasswordSettingsView extends BaseView {
        void showSetPwdViewFirst();//首次设置密码界面

        void showSetPwdView();//设置密码界面

        void showFindPwdView();//找回密码界面

        void showBindPhoneView();//绑定手机界面


        void beginCountDown();
        void endCountDown();

        void showPasswordEmptyToast();
        void showPasswordNotEqualsToast();

        void showPasswordAndCodeEmptyToast();

        void finishWork();

        /**
         * 保存登陆数据
         */
        void saveLoginInfo();

        /**
         * 根据手机号绑定第三方账号
         *
         * @param phone
         * @param smsCode
         * @param token
         * @param unionId
         * @param openId
         * @param from
         */
        void bindPhone(String phone, String smsCode, String token, String unionId, String openId, String from);

    }
}
