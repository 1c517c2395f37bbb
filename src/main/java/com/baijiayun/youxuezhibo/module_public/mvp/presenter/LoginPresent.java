/*
 * Drives a screen that offers password login, SMS-code login and registration, builds the request
 * parameters for each mode and sends them to the model through HttpManager. Two fields hold the
 * mode: mCurrentLoginType switches between password and code, and isInRegister takes precedence
 * over it whenever it is set. changeLoginType and changeRegisterType flip these fields and then
 * call updatePageType to show the matching view. login, sendCode and handleForgetClick read the
 * fields at call time, so a mode change has to go through those methods before the next request.
 * Successful logins end in loginSuccess, which stores the user, posts a bus message and finishes
 * the view, except for a new user, who is first sent to set a password.
 */
package com.baijiayun.youxuezhibo.module_public.mvp.presenter;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.basic.utils.AppUtils;
import com.baijiayun.basic.utils.PhoneUtils;
import com.baijiayun.youxuezhibo.module_public.bean.LoginBean;
import com.baijiayun.youxuezhibo.module_public.bean.SmsCodeBean;
import com.baijiayun.youxuezhibo.module_public.mvp.contract.LoginController;
import com.baijiayun.youxuezhibo.module_public.mvp.model.LoginModel;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import www.baijiayun.module_common.bean.UserLoginBean;
import www.baijiayun.module_common.helper.AppUserInfoHelper;
import www.baijiayun.module_common.http.BJYNetObserver;
import www.baijiayun.module_common.taskBean.RxMessageBean;

public class LoginPresent extends LoginController.LoginPresenter {
    /**
     * 密码登录
     */
    private final static int LOGIN_TYPE_PWD = 0;
    /**
     * 验证码登陆
     */
    private final static int LOGIN_TYPE_CODE = 1;
    /**
     * Starts in password mode and is changed only by changeLoginType; login ignores it while
     * isInRegister is true.
     */
    private int mCurrentLoginType = LOGIN_TYPE_PWD;

    /**
     * When true, login calls the register endpoint and sendCode asks for a "register" code,
     * whatever mCurrentLoginType holds.
     */
    private boolean isInRegister = false;

    /**
     * Keeps the given view and creates its own LoginModel; the request methods below use both.
     */
    public LoginPresent(LoginController.LoginView mView) {
        this.mView = mView;
        this.mModel = new LoginModel();
    }

    /**
     * Short third-party login that passes null code, phone and password, so the full overload
     * leaves sms_code, mobile and user_pass out of the request; type is passed in the thirdType
     * slot.
     */
    @Override
    public void oauthLogin(String type, String openId, String token) {
        oauthLogin(null, null, openId, type, null, token);
    }

    @Override
    public void changeLoginType() {
        if(mCurrentLoginType == LOGIN_TYPE_PWD){
            mCurrentLoginType = LOGIN_TYPE_CODE;
        }else{
            mCurrentLoginType = LOGIN_TYPE_PWD;
        }
        // Redraws even in register mode, where the register view stays shown and the new login
        // type only appears after register mode is left.
        updatePageType();
    }

    @Override
    public void login(final String telephoneNum, final String password, String code) {
        // The IMEI is sent as device_id.
        String imei = PhoneUtils.newInstance().getIMEI(AppUtils.getContext());
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", telephoneNum);
        // Registration sends both password and SMS code, while login sends one or the other
        // depending on the current type.
        if(isInRegister){
            map.put("user_pass", password);
            map.put("sms_code",code);
        }else{
            if(mCurrentLoginType == LOGIN_TYPE_PWD){
                map.put("user_pass", password);
            }else{
                // Code login still sends user_pass, set to the fixed value "000000", together with
                // sms_code.
                map.put("user_pass","000000");
                map.put("sms_code",code);
            }
        }
        map.put("device_id", imei);
        map.put("device_type", "4");
        Observable<Result<LoginBean>> loginObser;
        // One map feeds either endpoint; both return a Result<LoginBean> handled by the same
        // observer below.
        if(isInRegister){
            loginObser =  mModel.regiester(map);
        }else{
            loginObser = mModel.getLogin(map);
        }

        HttpManager.getInstance().commonRequest(loginObser, new BJYNetObserver<Result<LoginBean>>() {
            @Override
            public void onPreRequest() {
                mView.showLoadV();
            }

            @Override
            public void onSuccess(Result<LoginBean> loginBeanResult) {
                // The phone is saved on any successful reply, before the new-user check.
                mView.savePhone(telephoneNum);
                // is_new_user == 1 sends the code, phone and login data to the password page, and
                // passwordSetSuccess completes the login later; any other value logs in at once.
                if (loginBeanResult.getData().getIs_new_user() == 1) {
                    mView.jumpToPasswordPage(code, telephoneNum, loginBeanResult.getData());
                } else {
                    loginSuccess(loginBeanResult.getData());
                }
            }

            @Override
            public void onFail(ApiException e) {
                // The loading view is closed here on failure and in onComplete on success, since
                // onSuccess does not close it.
                mView.closeLoadV();
                mView.showToastMsg(e.getMessage());
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onComplete() {
                mView.closeLoadV();
            }
        });
    }

    /**
     * 登录成功后，保存信息并且通知界面
     */
    private void loginSuccess(LoginBean info) {
        // Saving comes first, so the user info is stored before the 3302 message is posted and the
        // view finishes.
        saveData(info);
        //通知界面登录成功
        RxBus.getInstanceBus().post(new RxMessageBean(3302, null, null));
        mView.loginFinish(info);
    }

    @Override
    public void sendCode(String phone) {
        // The code type follows the mode: "login" normally, "register" while isInRegister is set.
        String type = "login";
        if(isInRegister){
            type = "register";
        }
        HttpManager.getInstance().commonRequest(mModel.sendCode(phone,type), new BJYNetObserver<Result<SmsCodeBean>>() {
            @Override
            public void onPreRequest() {
                // The countdown starts before the reply; onFail ends it early and shows the error,
                // while success lets it run and shows the server message.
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

    /**
     * Full third-party login: openid, type, device_type "1" and access_token are always sent,
     * while sms_code, mobile and user_pass are added only when non-null, so one call covers a
     * plain third-party login and one that also carries a phone, code or password.
     */
    @Override
    public void oauthLogin(String code, final String phone, String openId, final String thirdType, String password,String accessToken) {
        Map<String, String> map = new HashMap<>();
        map.put("openid", openId);
        map.put("type", thirdType);
        if (code != null) {
            map.put("sms_code", code);
        }
        if (phone != null) {
            map.put("mobile",phone);
        }
        map.put("device_type", "1");
        map.put("access_token",accessToken);
        if (password != null) {
            map.put("user_pass", password);
        }
        HttpManager.getInstance().commonRequest(mModel.OauthsLogin(map), new BJYNetObserver<Result<LoginBean>>() {
            @Override
            public void onPreRequest() {
                mView.showLoadV("验证中...");
            }

            @Override
            public void onSuccess(Result<LoginBean> result) {
                mView.closeLoadV();
                loginSuccess(result.getData());
            }

            @Override
            public void onFail(ApiException e) {
                mView.closeLoadV();
                // Error code 210 goes to oauthLoginFails together with the openId, type and token,
                // instead of a toast; every other error is only shown as a toast.
                if (e.getErrorCode() == 210) {
                    mView.oauthLoginFails(e.getMessage(), e.getErrorCode(), openId, thirdType,accessToken);
                } else {
                    mView.showToastMsg(e.getMessage());
                }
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
    public void handleForgetClick() {
        // The forgot-password action works only in password mode; in code mode the click does
        // nothing.
        if (mCurrentLoginType == LOGIN_TYPE_PWD){
            mView.startForgetActivity();
        }
    }

    /**
     * Completes a login that login() deferred for a new user, using the data passed back from the
     * password page.
     */
    @Override
    public void passwordSetSuccess(LoginBean data) {
        loginSuccess(data);
    }

    @Override
    public void changeRegisterType() {
        isInRegister = !isInRegister;
        updatePageType();
    }

    /**
     * Register mode takes precedence over the login type, so leaving register mode returns to
     * whichever login view was last chosen.
     */
    private void updatePageType(){
        if(isInRegister){
            mView.showRegisterView();
        }else{
            if(mCurrentLoginType == LOGIN_TYPE_PWD){
                mView.showPwdLoginView();
            }else{
                mView.showCodeLoginView();
            }
        }
    }

    /**
     * 保存登录信息
     */
    private void saveData(LoginBean loginBean) {
        UserLoginBean userLoginBean = new UserLoginBean();
        // Numeric fields such as id, sex and status are stored as strings, and is_vip becomes true
        // only when it equals 1.
        userLoginBean.setUid(loginBean.getId() + "");
        userLoginBean.setUserAval(loginBean.getAvatar());
        userLoginBean.setUserBri(loginBean.getBirthday());
        userLoginBean.setUserPhone(loginBean.getMobile());
        userLoginBean.setUserSex(loginBean.getSex() + "");
        userLoginBean.setUserToken(loginBean.getRemember_token());
        userLoginBean.setUserAcc(loginBean.getStatus() + "");
        userLoginBean.setUserNiceName(loginBean.getUser_nickname());
        userLoginBean.setVip(loginBean.getIs_vip() == 1);
        userLoginBean.setUserExt(loginBean.getSignature());
        userLoginBean.setUserPwd(loginBean.getId() + "");
        userLoginBean.setGradeId(loginBean.getGrade_id());
        userLoginBean.setGradeName(loginBean.getGrade_name());
        userLoginBean.setVip_classify_name(loginBean.getVip_classify_name());
        AppUserInfoHelper.getInstance().saveLoginInfo(userLoginBean);
    }
}
