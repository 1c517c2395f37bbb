/*
 * Fetches one page of the user's classes by forwarding the page number to ClazzApiService through
 * HttpManager, and returns the service's Observable as it is.
 */
package com.nj.baijiayun.module_clazz.mvp.model;

import com.baijiayun.basic.libwapper.http.HttpManager;
import com.nj.baijiayun.module_clazz.api.ClazzApiService;
import com.nj.baijiayun.module_clazz.bean.res.MyClazzBeanRes;
import com.nj.baijiayun.module_clazz.mvp.contranct.MyClazzContranct;

import io.reactivex.Observable;

public class MyClazzModel implements MyClazzContranct.MyClazzModel {
    @Override
    public Observable<MyClazzBeanRes> getMyClazz(int page) {
        return HttpManager.getInstance().getService(ClazzApiService.class).getMyClazz(page);
    }
}
