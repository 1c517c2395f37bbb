/*
 * Supplies the main screen's notice info as a raw Gson JsonObject for the caller to parse, and the
 * app configuration wrapped in Result. Both are plain MainApiService calls returned unsubscribed.
 */
package com.baijiayun.youxuezhibo.module_main.mvp.module;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.youxuezhibo.module_main.api.MainApiService;
import com.baijiayun.youxuezhibo.module_main.mvp.contract.MainContract;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import www.baijiayun.module_common.bean.AppConfigBean;

public class MainModel implements MainContract.IMainModel {
    @Override
    public Observable<JsonObject> getNoticeInfo(int position) {
        return HttpManager.getInstance().getService(MainApiService.class).getNoticeInfo();
    }

    @Override
    public Observable<Result<AppConfigBean>> getAppConfigInfo() {
        return HttpManager.getInstance().getService(MainApiService.class).getAppConfigInfo();
    }
}
