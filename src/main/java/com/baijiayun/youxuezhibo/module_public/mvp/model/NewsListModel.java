/*
 * Fetches article categories and, for a chosen category, one page of articles through
 * HttpApiService.
 */
package com.baijiayun.youxuezhibo.module_public.mvp.model;

import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.youxuezhibo.module_public.bean.NewsListItemBean;
import com.baijiayun.youxuezhibo.module_public.bean.NewsTypeBean;
import com.baijiayun.youxuezhibo.module_public.config.HttpApiService;
import com.baijiayun.youxuezhibo.module_public.mvp.contract.NewsListContact;

import io.reactivex.Observable;

import www.baijiayun.module_common.bean.ListItemResult;

/**
 * 资讯列表model
 */

public class NewsListModel implements NewsListContact.INewsListModel {

    @Override
    public Observable<ListItemResult<NewsListItemBean>> getNewsList(int typeId, int page) {
        // The page size is fixed at 10, so page 3 of typeId 5 asks for items 21 to 30 of that
        // category.
        return HttpManager.getInstance().getService(HttpApiService.class).getNewsList(typeId,page,10);
    }

    @Override
    public Observable<ListItemResult<NewsTypeBean>> getClassify() {
        // The category list takes no paging arguments and is fetched in one call.
        return HttpManager.getInstance().getService(HttpApiService.class).getNewsTypeList();
    }
}
