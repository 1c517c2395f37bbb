/*
 * Builds the paged face-to-face course list request. It forwards its filter and paging arguments
 * to the course API unchanged and returns the resulting Observable for the list presenter to
 * subscribe to.
 */
package com.baijiayun.youxuezhibo.module_course.mvp.model;

import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.youxuezhibo.module_course.api.CourseApiService;
import com.baijiayun.youxuezhibo.module_course.fragment.bean.CourseFaceListBean;
import com.baijiayun.youxuezhibo.module_course.mvp.contract.CourseFaceListContract;

import io.reactivex.Observable;

public class CourseFaceListModel implements CourseFaceListContract.CourseFaceListModel {
    @Override
    public Observable<CourseFaceListBean> getCourseFaceList(int page, int limit, String grade_id, String subject_id, String courseType) {
        // The arguments keep their order. CourseFaceListPresenter passes limit 10 and courseType
        // "7", so only page and the two ids vary between its calls.
        return HttpManager.getInstance().getService(CourseApiService.class).getcourseFaceLis(page,limit,grade_id,subject_id,courseType);
    }
}
