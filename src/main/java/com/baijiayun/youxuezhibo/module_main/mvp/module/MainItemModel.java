/*
 * Fetches the two halves of the home feed, the banner and one page of course index data, as
 * separate Observables that MainItemPresenter zips together. Every argument is forwarded to
 * MainApiService unchanged, so paging and filter values are strings chosen by the caller.
 */
package com.baijiayun.youxuezhibo.module_main.mvp.module;

import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.youxuezhibo.module_main.api.MainApiService;
import com.baijiayun.youxuezhibo.module_main.bean.IndexBean;
import com.baijiayun.youxuezhibo.module_main.mvp.contract.MainItemContact;

import io.reactivex.Observable;

import www.baijiayun.module_common.bean.HomeBannerBean;

public class MainItemModel implements MainItemContact. IMainItemModel {


    @Override
    public Observable<IndexBean> getHomePageData(String page, String size,String gradeId,String subjectId,String tittle,String courseType) {
        return HttpManager.getInstance().getService(MainApiService.class).getIndexData(page,size,gradeId,subjectId,tittle,courseType);
    }

    @Override
    public Observable<HomeBannerBean> getBanner(int type) {
        return HttpManager.getInstance().getService(MainApiService.class).getBanner(type);
    }
}
