/*
 * Retrofit declaration of the favorites list request: a GET to FAVORITE_LIST carrying type, page
 * and limit as query parameters, delivered as an RxJava Observable.
 */
package com.baijiayun.youxuezhibo.module_favorites.config;

import com.baijiayun.youxuezhibo.module_favorites.bean.CourseInfoBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

import www.baijiayun.module_common.bean.ListItemResult;

public interface FavoriteApiService {
    //获取收藏列表
    @GET(FavoriteHttpUrlConfig.FAVORITE_LIST)
    Observable<ListItemResult<CourseInfoBean>> getFavoriteList(@Query("type") int type, @Query("page") int page, @Query("limit") int limit);
}
