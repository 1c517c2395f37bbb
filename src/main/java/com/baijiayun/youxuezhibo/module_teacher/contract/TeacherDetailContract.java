/*
 * Defines the MVP pieces of the teacher detail screen. The presenter loads the teacher's detail
 * through the model and passes it to dataSuccess. It then pages through the teacher's courses,
 * passing each page to loadMoreCourse and reporting through loadFinish whether more pages remain.
 */
package com.baijiayun.youxuezhibo.module_teacher.contract;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.MultiStateView;
import com.baijiayun.youxuezhibo.module_teacher.bean.TeacherCourseBean;
import com.baijiayun.youxuezhibo.module_teacher.bean.TeacherDetailBean;

import io.reactivex.Observable;

import java.util.List;

import www.baijiayun.module_common.bean.ListResult;

public interface TeacherDetailContract {

    interface ITeacherDetailModel extends BaseModel {

        Observable<Result<TeacherDetailBean>> getTeacherDetail(String teacherId);

        /**
         * The page number is passed straight to the request, and the model fixes the page size.
         */
        Observable<ListResult<TeacherCourseBean>> getTeacherCourse(String teacherId, int page);
    }

    interface ITeacherDetailView extends MultiStateView {

        void dataSuccess(TeacherDetailBean teacherDetailBean);

        void loadMoreCourse(List<TeacherCourseBean> list);

        /**
         * canLoadMore tells the view whether to keep paging on.
         */
        void loadFinish(boolean canLoadMore);
    }

    abstract class ITeacherDetailPresenter extends BasePresenter<ITeacherDetailView, ITeacherDetailModel> {

        public abstract void getTeacherDetail(String teacherId);

        /**
         * This method takes no arguments, so the teacher id and the next page number must come
         * from state that the presenter holds from earlier calls.
         */
        public abstract void getTeacherCourse();
    }
}
