/*
 * Fetches one page of courses for a tag and returns the Observable from the course API for the
 * presenter to subscribe to.
 */
package com.baijiayun.youxuezhibo.module_course.mvp.model;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.youxuezhibo.module_course.api.CourseApiService;
import com.baijiayun.youxuezhibo.module_course.fragment.bean.CourseItemList;
import com.baijiayun.youxuezhibo.module_course.mvp.contract.CourseItemContranct;

import io.reactivex.Observable;

public class CourseItemModel implements CourseItemContranct.CourseItemModel {

    @Override
    public Observable<Result<CourseItemList>> getItemData(String tag_id, int page) {
        // The API takes the page as a String, so the int is turned into text by concatenation, for
        // example page 2 becomes "2".
        return HttpManager.getInstance().getService(CourseApiService.class).getCourseList(tag_id,page+"");
    }
}
