/*
 * Data source for the course list screen. Each method looks up MainApiService through the
 * HttpManager singleton and returns the request Observable without subscribing, so threading and
 * observers are left to the presenter. CourseMainPresenter zips the classify, teacher and option
 * calls into one filter source. It calls getItemData once per page with a parameter map that
 * already holds the filters and the page number.
 */
package com.baijiayun.youxuezhibo.module_main.mvp.module;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.youxuezhibo.module_main.api.MainApiService;
import com.baijiayun.youxuezhibo.module_main.bean.CourseClassifyData;
import com.baijiayun.youxuezhibo.module_main.bean.CourseItemListData;
import com.baijiayun.youxuezhibo.module_main.bean.CourseOptBean;
import com.baijiayun.youxuezhibo.module_main.bean.TeacherBean;
import com.baijiayun.youxuezhibo.module_main.mvp.contract.CourseItemContranct;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import www.baijiayun.module_common.bean.ListItemResult;

public class CourseItemModel implements CourseItemContranct.CourseItemModel  {
    /**
     * The map is forwarded unchanged as the course list query, so every filter and paging key must
     * already be in it.
     */
    @Override
    public Observable<ListItemResult<CourseItemListData>> getItemData(Map<String, String> map) {
        return HttpManager.getInstance().getService(MainApiService.class).getCourseList(map);
    }

    @Override
    public Observable<Result<List<CourseClassifyData>>> getCourseClassify() {
        return HttpManager.getInstance().getService(MainApiService.class).getCourseClassify();
    }

    @Override
    public Observable<Result<List<TeacherBean>>> getTeacherList() {
        return HttpManager.getInstance().getService(MainApiService.class).getTeacherList();
    }

    @Override
    public Observable<Result<CourseOptBean>> getCourseOpt() {
        return HttpManager.getInstance().getService(MainApiService.class).getCourseOpt();
    }
}
