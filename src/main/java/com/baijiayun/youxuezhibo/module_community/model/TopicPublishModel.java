/*
 * Implements the publish model by inheriting the group queries from GroupListModel and adding the
 * publish request. The presenter therefore needs only this one model for both steps.
 */
package com.baijiayun.youxuezhibo.module_community.model;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.youxuezhibo.module_community.config.HttpService;
import com.baijiayun.youxuezhibo.module_community.contract.TopicPublishContract;

import io.reactivex.Observable;

/**
 * 发布话题；小组列表沿用 GroupListModel 的我的小组
 */
public class TopicPublishModel extends GroupListModel implements TopicPublishContract.ITopicPublishModel {
    @Override
    public Observable<Result> publishTopic(int groupId, String title, String content) {
        // Returns the Retrofit Observable as it is. No request is made until the presenter
        // subscribes through HttpManager.commonRequest.
        return HttpManager.getInstance()
                .getService(HttpService.class)
                .publishTopic(groupId, title, content);
    }
}
