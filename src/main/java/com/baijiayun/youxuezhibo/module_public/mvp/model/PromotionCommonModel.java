/*
 * Fetches one page of promotion entries of a given type through HttpApiService.
 */
package com.baijiayun.youxuezhibo.module_public.mvp.model;

import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.youxuezhibo.module_public.bean.PromotionBean;
import com.baijiayun.youxuezhibo.module_public.config.HttpApiService;
import com.baijiayun.youxuezhibo.module_public.mvp.contract.PromotionCommonContract;

import io.reactivex.Observable;

import www.baijiayun.module_common.bean.ListItemResult;

public class PromotionCommonModel implements PromotionCommonContract.IPromotionCommonModel {
    @Override
    public Observable<ListItemResult<PromotionBean>> getPromotionList(int type, int currentPage, int pageLimit) {
        // Unlike NewsListModel, which fixes its page size at 10, this model has the caller choose
        // the page size.
        return HttpManager.getInstance().getService(HttpApiService.class).getPromotionList(type,currentPage,pageLimit);
    }
}
