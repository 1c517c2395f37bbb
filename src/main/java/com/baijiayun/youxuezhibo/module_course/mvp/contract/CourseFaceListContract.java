/*
 * Declares the model and view for a paged course list filtered by grade, subject and course type.
 * The view receives the result through loadSucesse.
 */
package com.baijiayun.youxuezhibo.module_course.mvp.contract;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.MultiStateView;
import com.baijiayun.youxuezhibo.module_course.fragment.bean.CourseFaceListBean;

import io.reactivex.Observable;

public interface CourseFaceListContract {

    interface CourseFaceListModel extends BaseModel {


        /**
         * page and limit set the page position and size, and the three filters are passed as
         * Strings.
         */
        Observable<CourseFaceListBean> getCourseFaceList(int page,int limit,String gradeId,String subjectId,String courseType);
    }

    interface CourseFaceListView extends MultiStateView {
        void loadSucesse(CourseFaceListBean cf_bean);
    }
}
