/*
 * Fetches two paged topic lists for the current user, favorites and participated topics. Each uses
 * the shared page size CommonUrlConfig.PAGE_LIMIT.
 */
package com.baijiayun.youxuezhibo.module_community.model;

import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.youxuezhibo.module_community.bean.TopicInfoBean;
import com.baijiayun.youxuezhibo.module_community.config.HttpService;
import com.baijiayun.youxuezhibo.module_community.contract.MyCommunityContract;

import io.reactivex.Observable;

import www.baijiayun.module_common.bean.ListItemResult;
import www.baijiayun.module_common.config.CommonUrlConfig;

public class MyCommunityModel implements MyCommunityContract.IMyCommunityModel {
    @Override
    public Observable<ListItemResult<TopicInfoBean>> getFavoritesInfo(int page) {
        // The page size is fixed at PAGE_LIMIT, so callers choose only which page to load, not how
        // many items it holds.
        return HttpManager.getInstance()
                .getService(HttpService.class)
                .getFavoritesInfo(page, CommonUrlConfig.PAGE_LIMIT);
    }

    @Override
    public Observable<ListItemResult<TopicInfoBean>> getParticipateInfo(int page) {
        return HttpManager.getInstance()
                .getService(HttpService.class)
                .getParticipateInfo(page, CommonUrlConfig.PAGE_LIMIT);
    }
}
