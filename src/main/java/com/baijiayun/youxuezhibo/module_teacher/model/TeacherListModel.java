/*
 * Builds the network requests of the filterable teacher list. The list call packs its arguments
 * into a form-field map, and the category and area calls pass through to the GET endpoints. Each
 * method gets its service from the shared HttpManager and returns an unsubscribed Observable.
 */
package com.baijiayun.youxuezhibo.module_teacher.model;

import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.youxuezhibo.module_teacher.bean.AreaBean;
import com.baijiayun.youxuezhibo.module_teacher.bean.TeacherClassifyBean;
import com.baijiayun.youxuezhibo.module_teacher.bean.TeacherInfoBean;
import com.baijiayun.youxuezhibo.module_teacher.config.TeacherApiService;
import com.baijiayun.youxuezhibo.module_teacher.contract.TeacherListContract;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import www.baijiayun.module_common.bean.ListResult;

public class TeacherListModel implements TeacherListContract.ITeacherListModel {

    @Override
    public Observable<ListResult<TeacherInfoBean>> getTeacherList(int page, int type,int filterId) {
        // Every value is turned into a string because the fields are form-encoded. For example,
        // page 2, type 5 and filterId 3 give teacher_classfiy=5, page=2, province_id=3, limit=10
        // and is_pc=1.
        Map<String, String> map = new HashMap<>();
        map.put("teacher_classfiy", String.valueOf(type));
        map.put("page", String.valueOf(page));
        map.put("province_id", String.valueOf(filterId));
        // The page size is fixed at 10, the same as the detail model uses for courses.
        map.put("limit", String.valueOf(10));
        map.put("is_pc", "1");
        return HttpManager.getInstance().getService(TeacherApiService.class).getTeacherList(map);
    }

    @Override
    public Observable<ListResult<TeacherClassifyBean>> getClassifyInfo() {
        return HttpManager.getInstance().getService(TeacherApiService.class).getTeacherClassify();
    }

    @Override
    public Observable<ListResult<AreaBean>> getFilterInfo() {
        return HttpManager.getInstance().getService(TeacherApiService.class).getFilterInfo();
    }
}
