/*
 * Backs the home tab bar and grade selection. It lists tabs, grades and course types from
 * MainApiService and posts profile changes through the update endpoint. Each method only forwards
 * its arguments and returns the Observable. Some endpoints take ids as int and others as String,
 * so callers must convert to match. Nothing is cached here, so every call builds a fresh request.
 */
package com.baijiayun.youxuezhibo.module_main.mvp.module;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.youxuezhibo.module_main.api.MainApiService;
import com.baijiayun.youxuezhibo.module_main.bean.AllTabBean;
import com.baijiayun.youxuezhibo.module_main.bean.ChangeUserBean;
import com.baijiayun.youxuezhibo.module_main.bean.CourseTypeBean;
import com.baijiayun.youxuezhibo.module_main.bean.HomeGradeBean;
import com.baijiayun.youxuezhibo.module_main.bean.HomeTabBean;
import com.baijiayun.youxuezhibo.module_main.mvp.contract.MainTabContract;

import io.reactivex.Observable;

import java.util.Map;

public class MainTabModel implements MainTabContract.IMainTabModel {
    @Override
    public Observable<HomeTabBean> getHomeTabList(String type,String gradeId) {
        return HttpManager.getInstance().getService(MainApiService.class).getHomeTabList(type,gradeId);
    }

    @Override
    public Observable<AllTabBean> getHomeGradeList(String type, String noAll) {
        return HttpManager.getInstance().getService(MainApiService.class).getHomeGradeList(type,noAll);
    }

    @Override
    public Observable<CourseTypeBean> getHomeCourseTypeList(int type, int gradeId) {
        return HttpManager.getInstance().getService(MainApiService.class).getHomeCourseTypeList(type,gradeId);
    }

    @Override
    public Observable<HomeGradeBean> getSetGradeList(int type) {
        return   HttpManager.getInstance().getService(MainApiService.class).getSetGradeList(type);
    }

    /**
     * The map's entries are passed whole to update, and the changed profile comes back as a
     * ChangeUserBean inside a Result.
     */
    @Override
    public Observable<Result<ChangeUserBean>> updateUserInfo(Map<String, String> map) {
        return  HttpManager.getInstance().getService(MainApiService.class).update(map);
    }


}
