package com.baijiayun.youxuezhibo.module_course.mvp.model;

import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.youxuezhibo.module_course.api.CourseApiService;
import com.baijiayun.youxuezhibo.module_course.fragment.bean.SubjectItemBean;
import com.baijiayun.youxuezhibo.module_course.mvp.contract.SubjectListContract;

import io.reactivex.Observable;

import www.baijiayun.module_common.bean.ListItemResult;

/**
 * Passes subjectId through unchanged and returns the ListItemResult list wrapper, unlike the
 * Result-based calls in the other models.
 */
public class SubjectListModule implements SubjectListContract.ISubjectListModule {
    @Override
    public Observable<ListItemResult<SubjectItemBean>> getSubjectInfo(String subjectId) {
        return HttpManager.getInstance().getService(CourseApiService.class).getSubjectInfo(subjectId);
    }
}
