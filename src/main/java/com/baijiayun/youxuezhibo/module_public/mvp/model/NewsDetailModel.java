/*
 * Loads an article's detail, its paged comments and its share info. It also posts a comment and
 * sends a like status. Most calls go to HttpApiService, but share info comes from the common
 * CommonHttpService.
 */
package com.baijiayun.youxuezhibo.module_public.mvp.model;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.bean.ShareInfo;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.youxuezhibo.module_public.bean.NewsCommentBean;
import com.baijiayun.youxuezhibo.module_public.bean.NewsInfoBean;
import com.baijiayun.youxuezhibo.module_public.config.HttpApiService;
import com.baijiayun.youxuezhibo.module_public.mvp.contract.NewsDetailContact;

import io.reactivex.Observable;

import www.baijiayun.module_common.bean.ListItemResult;
import www.baijiayun.module_common.config.CommonHttpService;
import www.baijiayun.module_common.helper.AppUserInfoHelper;

/**
 * 资讯详情model
 */

public class NewsDetailModel implements NewsDetailContact.INewsDetailModel {

    @Override
    public Observable<Result<NewsInfoBean>> getNewsInfo(String newsId) {
        return HttpManager.getInstance().getService(HttpApiService.class).getNewsDetail(newsId);
    }

    @Override
    public Observable<ListItemResult<NewsCommentBean>> getCommentList(String newsId, int page) {
        // st is 1 when a user is logged in (getUserInfo() non-null) and 0 otherwise. It is sent
        // with a fixed page size of 10, so page 2 asks for comments 11 to 20.
        int st = AppUserInfoHelper.getInstance().getUserInfo() == null ? 0 : 1;
        return HttpManager.getInstance().getService(HttpApiService.class).getCommentList(newsId, page, st, 10);
    }

    @Override
    public Observable<Result> submitComment(int cmsId, String comment, String uid) {
        // The caller supplies the uid explicitly; it is not read from AppUserInfoHelper here.
        return HttpManager.getInstance().getService(HttpApiService.class).submitComment(cmsId, comment, uid);
    }

    @Override
    public Observable<Result> doComment(int cmsId, int likeStatus) {
        return HttpManager.getInstance().getService(HttpApiService.class).doComment(cmsId, likeStatus);
    }

    @Override
    public Observable<Result<ShareInfo>> getShareInfo(int newsId) {
        // Share info comes from CommonHttpService, not HttpApiService, with a fixed second
        // argument of 4 alongside the article id.
        return HttpManager.getInstance().getService(CommonHttpService.class).getShareInfo(newsId,4);
    }
}
