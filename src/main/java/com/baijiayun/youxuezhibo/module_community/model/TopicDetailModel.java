/*
 * Wraps the HTTP calls behind the topic detail screen: loading a topic and its paged comments,
 * starring it, setting its like status, and posting a comment. Each method builds the service
 * Observable and returns it unchanged, so status checks are left to whoever subscribes.
 */
package com.baijiayun.youxuezhibo.module_community.model;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.youxuezhibo.module_community.bean.TopicCommentBean;
import com.baijiayun.youxuezhibo.module_community.bean.TopicDetailBean;
import com.baijiayun.youxuezhibo.module_community.config.HttpService;
import com.baijiayun.youxuezhibo.module_community.contract.TopicDetailContract;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

import www.baijiayun.module_common.bean.ListItemResult;
import www.baijiayun.module_common.config.CommonUrlConfig;
import www.baijiayun.module_common.helper.AppUserInfoHelper;

public class TopicDetailModel implements TopicDetailContract.ITopicDetailModel {
    @Override
    public Observable<Result<TopicDetailBean>> getTopicDetail(int topicId) {
        // st is 1 when user info is present and 0 otherwise, and it is sent with the topic id as
        // in the group detail request.
        int st = 0;
        if (AppUserInfoHelper.getInstance().getUserInfo() != null) {
            st = 1;
        }
        return HttpManager
                .getInstance()
                .getService(HttpService.class)
                .getTopicDetail(topicId, st);
    }

    @Override
    public Observable<ListItemResult<TopicCommentBean>> getTopicComment(int topicId, int page) {
        return HttpManager
                .getInstance()
                .getService(HttpService.class)
                .getTopicComment(topicId, page, CommonUrlConfig.PAGE_LIMIT);
    }

    @Override
    public Observable<Result<JsonObject>> starTopic(int topicId) {
        return HttpManager
                .getInstance()
                .getService(HttpService.class)
                .starTopic(topicId);
    }

    @Override
    public Observable<Result<JsonObject>> topRate(int topicId, int likeStatus) {
        return HttpManager
                .getInstance()
                .getService(HttpService.class)
                .topRate(topicId, likeStatus);
    }

    @Override
    public Observable<Result> submitComment(Map<String, String> map) {
        return HttpManager
                .getInstance()
                .getService(HttpService.class)
                .submitComment(map);
    }


}
