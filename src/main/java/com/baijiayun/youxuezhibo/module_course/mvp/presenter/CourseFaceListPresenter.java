/*
 * Loads the face-to-face course list through the shared list template. The base class asks
 * getListObservable for each page and turns each response into rows with resultCovertToList. Grade
 * and subject filters come from setId and are sent on every page request.
 */
package com.baijiayun.youxuezhibo.module_course.mvp.presenter;

import com.baijiayun.youxuezhibo.module_course.fragment.bean.CourseFaceListBean;
import com.baijiayun.youxuezhibo.module_course.mvp.model.CourseFaceListModel;

import io.reactivex.Observable;

import java.util.List;

import www.baijiayun.module_common.template.list.AbstractListPresenter;
import www.baijiayun.module_common.template.list.IMultiNewRefreshView;

public class CourseFaceListPresenter extends AbstractListPresenter<CourseFaceListBean> {

    /**
     * Both ids stay null until setId is called, and the request sends them as they are.
     */
    private String grade_id;
    private String subject_id;

    /**
     * setId returns this so it can be chained after the constructor. It needs to run before the
     * first page loads, or the filters go out as null.
     */
    public CourseFaceListPresenter setId(String grade_id, String subject_id) {
        this.grade_id = grade_id;
        this.subject_id = subject_id;
        return this;
    }

    public CourseFaceListPresenter(IMultiNewRefreshView view) {
        super(view);
       mModel = new CourseFaceListModel();
    }

    @Override
    public List resultCovertToList(CourseFaceListBean result) {
        return result.getData();
    }

    @Override
    public Observable<CourseFaceListBean> getListObservable(int curPage) {
        // Every page uses a fixed page size of 10 and course_type "7". Only curPage changes between
        // requests.
        return ((CourseFaceListModel)mModel).getCourseFaceList(curPage,10,grade_id,subject_id,"7");
    }
}
