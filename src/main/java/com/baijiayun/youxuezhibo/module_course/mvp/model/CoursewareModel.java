/*
 * Requests the courseware data with no arguments from the caller. Every call sends the same
 * one-entry parameter map and returns the resulting Observable.
 */
package com.baijiayun.youxuezhibo.module_course.mvp.model;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.youxuezhibo.module_course.api.CourseApiService;
import com.baijiayun.youxuezhibo.module_course.fragment.bean.CoursewareBean;
import com.baijiayun.youxuezhibo.module_course.mvp.contract.CoursewareContract;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class CoursewareModel implements CoursewareContract.CoursewareModel {
    @Override
    public Observable<Result<CoursewareBean>> getcoursewareData() {
        Map<String, String> parms = new HashMap<>();
        // The map always holds exactly one fixed entry under "key", so nothing in the request
        // differs between calls.
        parms.put("key", "");
        return HttpManager.getInstance().getService(CourseApiService.class).getCoursewareData(parms);
    }
}
