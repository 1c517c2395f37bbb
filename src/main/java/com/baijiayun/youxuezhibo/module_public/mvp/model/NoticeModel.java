/*
 * Fetches the newest notice from HttpApiService as a single Result-wrapped bean.
 */
package com.baijiayun.youxuezhibo.module_public.mvp.model;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.youxuezhibo.module_public.bean.NewestNoticeBean;
import com.baijiayun.youxuezhibo.module_public.config.HttpApiService;
import com.baijiayun.youxuezhibo.module_public.mvp.contract.NoticeContract;

import io.reactivex.Observable;

public class NoticeModel implements NoticeContract.INoticeModel {

    @Override
    public Observable<Result<NewestNoticeBean>> getNoticeInfo() {
        // Takes no arguments; what is returned depends only on the server.
        return HttpManager.getInstance().getService(HttpApiService.class).getNoticeInfo();
    }
}
