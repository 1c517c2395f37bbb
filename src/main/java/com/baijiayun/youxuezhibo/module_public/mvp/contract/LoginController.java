/*
 * Defines the MVP contract for login and registration. The presenter switches between password
 * login, code login and register views, requests SMS codes, logs in and handles third-party login.
 * The model sends codes tagged with one of the SMS_TYPE constants, logs in, registers, changes
 * passwords and performs OAuth login. The view runs the code countdown and either finishes login
 * or moves to a password page.
 */
package com.baijiayun.youxuezhibo.module_public.mvp.contract;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.BaseView;
import com.baijiayun.youxuezhibo.module_public.bean.LoginBean;
import com.baijiayun.youxuezhibo.module_public.bean.SmsCodeBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * desc   : 登陆契约类
 */
public interface LoginController {

    /**
     * Two oauthLogin overloads exist: one binds a phone to an openid/unionid pair, and the other
     * passes a token with profile fields (type, avatar, nickName).
     */
    abstract class LoginPresenter extends BasePresenter<LoginView, LoginModel> {
        public abstract void sendCode(String phone);

        public abstract void login(String phone, String smsCode, String password);

        public abstract void changeLoginType();

        public abstract void changeRegisterType();

        public abstract void handleForgetClick();

        public abstract void passwordSetSuccess(LoginBean loginBean);

        public abstract void oauthLogin(String phone, String openid, String unionid);

        public abstract void oauthLogin(String token, String openid, String unionid, String type, String avatar, String nickName);

    }

    interface LoginModel extends BaseModel {
        /**
         * These string values are the smsType argument of sendCode and tell the server which flow
         * the code is for: login, register, password recovery, mobile change or OAuth login.
         */
        String SMS_TYPE_LOGIN = "login";
        String SMS_TYPE_REGISTER = "register";
        String SMS_TYPE_GETPASSWORD = "getpassword";
        String SMS_TYPE_EDITMOBILE = "editmobile";
        String SMS_TYPE_LOGINOAUTHS="loginOauths";

        Observable<Result<SmsCodeBean>> sendCode(String phone, String smsType);

        Observable<Result<LoginBean>> getLogin(Map<String, String> map);

        /**
         * Unlike the other model calls, it takes a HashMap rather than a Map, so callers must pass
         * that concrete type.
         */
        Observable<Result<LoginBean>> regiester(HashMap<String, String> map);

        Observable<Result> changePwd(Map<String, String> map);

        Observable<Result<LoginBean>> OauthsLogin(Map<String, String> map);
    }

    interface LoginView extends BaseView {
        void savePhone(String phone);

        /**
         * 显示密码登陆界面
         */
        void showPwdLoginView();

        /**
         * 显示动态密码登陆界面
         */
        void showCodeLoginView();

        /**
         * 显示注册界面
         */
        void showRegisterView();

        /**
         * 跳转忘记密码界面
         */
        void startForgetActivity();

        /**
         * 开始倒计时
         */
        void beginCountDown();

        /**
         * 结束倒计时
         */
        void endCountDown();

        void loginFinish(LoginBean loginBean);

        void jumpToPasswordPage(String title,String type,LoginBean data);

        /**
         * Gets the token and ids of the failed OAuth attempt, together with a title and an int
         * type, so the view can carry them on to the next step.
         */
        void oauthLoginFails(String title,int type,String token,String openID,String unionId);
    }

}
