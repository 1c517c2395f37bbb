/*
 * Holds the relative path of the favorites list endpoint, resolved against Retrofit's base URL.
 */
package com.baijiayun.youxuezhibo.module_favorites.config;

public interface FavoriteHttpUrlConfig {
    //获取收藏列表
    String FAVORITE_LIST = "api/app/collect";
}
