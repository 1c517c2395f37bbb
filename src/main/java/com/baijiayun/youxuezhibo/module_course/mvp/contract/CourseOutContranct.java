/*
 * Declares the contract for fetching a video token for one child item of a course's chapter list.
 * The presenter receives the ChildBean and isDown flag, and SuccessBjyToken has parameters for
 * both, so the view can learn which item and mode the token is for.
 */
package com.baijiayun.youxuezhibo.module_course.mvp.contract;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.BaseView;
import com.baijiayun.youxuezhibo.module_course.fragment.bean.CourseInfoBean;

import io.reactivex.Observable;

import www.baijiayun.module_common.videoplay.BjyTokenBean;

public interface CourseOutContranct {


    interface  CourseOutTokenModel extends BaseModel{

        /**
         * The second id is named subject_id here, while the other contracts use a chapter id in
         * this position.
         */
        Observable<Result<BjyTokenBean>> getBjyToken(String course_id, String subject_id);
    }

    interface  CourseOutTokenView extends BaseView{
        void SuccessBjyToken(BjyTokenBean bjyToken, boolean isDown, CourseInfoBean.ListBean.ChildBean bean);
    }

    abstract class CourseOutTokenPresenter extends BasePresenter<CourseOutTokenView, CourseOutTokenModel>{
        public abstract void getBjyToken(String course_id, boolean isDown, CourseInfoBean.ListBean.ChildBean childBean);
    }

}
