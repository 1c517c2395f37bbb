/*
 * Wraps the account endpoints of HttpApiService: password login, SMS code request, password
 * change, third-party login and registration. Each method gets the service from HttpManager and
 * returns its Observable for the presenter to subscribe to.
 */
package com.baijiayun.youxuezhibo.module_public.mvp.model;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.youxuezhibo.module_public.bean.LoginBean;
import com.baijiayun.youxuezhibo.module_public.bean.SmsCodeBean;
import com.baijiayun.youxuezhibo.module_public.config.HttpApiService;
import com.baijiayun.youxuezhibo.module_public.mvp.contract.LoginController;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录model
 */
public class LoginModel implements LoginController.LoginModel {
    @Override
    public Observable<Result<LoginBean>> getLogin(Map<String, String> map) {
        return HttpManager.getInstance().getService(HttpApiService.class).getLogin(map);
    }


    @Override
    public Observable<Result<SmsCodeBean>> sendCode(String telephoneNum,String smsType) {
        // The phone number and SMS type are passed as two separate arguments to getSmsCode, not
        // bundled into a map.
        return HttpManager.getInstance().getService(HttpApiService.class).getSmsCode(telephoneNum,smsType);
    }

    @Override
    public Observable<Result> changePwd(Map<String, String> params) {
        return HttpManager.getInstance().getService(HttpApiService.class).changePwd(params);
    }

    @Override
    public Observable<Result<LoginBean>> OauthsLogin(Map<String, String> params) {
        // Third-party login returns the same LoginBean result type as getLogin, so both logins can
        // be handled by one success path.
        return HttpManager.getInstance().getService(HttpApiService.class).OauthsLogin(params);
    }

    @Override
    public Observable<Result<LoginBean>> regiester(HashMap<String, String> params) {
        // This method takes a HashMap rather than a Map and forwards it to getRegister unchanged.
        return HttpManager.getInstance().getService(HttpApiService.class).getRegister(params);
    }
}
