/*
 * Fetches one page of notification messages for a given message type through HttpApiService.
 */
package com.baijiayun.youxuezhibo.module_public.mvp.model;

import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.youxuezhibo.module_public.bean.MessageBean;
import com.baijiayun.youxuezhibo.module_public.config.HttpApiService;
import com.baijiayun.youxuezhibo.module_public.mvp.contract.MessageNotifyController;

import io.reactivex.Observable;

import www.baijiayun.module_common.bean.ListItemResult;

/**
 * 消息通知model
 */

public class MessageNotifyModel implements MessageNotifyController.MessageNotifyModel {

    @Override
    public Observable<ListItemResult<MessageBean>> getMessage(int msgType,int page) {
        // Only the type and page number are sent. Unlike the news list, no page size is passed
        // here.
        return HttpManager.getInstance().getService(HttpApiService.class).getMessage(msgType,page);
    }
}
