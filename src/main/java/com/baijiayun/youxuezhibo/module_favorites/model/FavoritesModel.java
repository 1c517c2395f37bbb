/*
 * Fetches one page of favorites of a given type by building FavoriteApiService through
 * HttpManager, with the shared page size CommonUrlConfig.PAGE_LIMIT as limit. The Observable is
 * returned unsubscribed; FavoritesCommonPresenter subscribes to it through commonRequest.
 */
package com.baijiayun.youxuezhibo.module_favorites.model;

import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.youxuezhibo.module_favorites.bean.CourseInfoBean;
import com.baijiayun.youxuezhibo.module_favorites.config.FavoriteApiService;
import com.baijiayun.youxuezhibo.module_favorites.contact.FavoritesContact;

import io.reactivex.Observable;

import www.baijiayun.module_common.bean.ListItemResult;
import www.baijiayun.module_common.config.CommonUrlConfig;

public class FavoritesModel implements FavoritesContact.IFavoritesModel {

    @Override
    public Observable<ListItemResult<CourseInfoBean>> getFavoriteList(int type, int page) {
        return HttpManager.getInstance().getService(FavoriteApiService.class).getFavoriteList(type, page, CommonUrlConfig.PAGE_LIMIT);
    }
}
