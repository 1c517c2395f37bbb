/*
 * Declares the contract for loading courseware data. The model returns a Result, while the view's
 * dataSuccess takes the bare CoursewareBean, so the presenter unwraps it.
 */
package com.baijiayun.youxuezhibo.module_course.mvp.contract;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.BaseView;
import com.baijiayun.youxuezhibo.module_course.fragment.bean.CoursewareBean;

import io.reactivex.Observable;

public interface CoursewareContract {
    interface CoursewareView extends BaseView {

        void dataSuccess(CoursewareBean course);
    }

    interface CoursewareModel extends BaseModel{

        /**
         * Takes no arguments, so nothing selecting the courseware is passed through this call.
         */
        Observable<Result<CoursewareBean>> getcoursewareData();
    }

    abstract class CoursewarePresenter extends BasePresenter<CoursewareView,CoursewareModel> {
        public abstract void getCoursewareData();
    }
}
