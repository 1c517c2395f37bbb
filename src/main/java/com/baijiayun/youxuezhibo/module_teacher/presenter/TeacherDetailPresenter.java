/*
 * Loads a teacher's profile together with the first page of their courses, then fetches further
 * course pages on demand. getTeacherDetail stores the teacher id, resets the page counter and zips
 * the detail and course requests so the view receives one combined bean. getTeacherCourse reuses
 * the stored id and counter to fetch the next page. Only a successful non-empty response advances
 * the counter. Both requests pass their disposables to addSubscribe, and getTeacherDetail must run
 * first so mTeacherId is set.
 */
package com.baijiayun.youxuezhibo.module_teacher.presenter;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.youxuezhibo.module_teacher.bean.TeacherCourseBean;
import com.baijiayun.youxuezhibo.module_teacher.bean.TeacherDetailBean;
import com.baijiayun.youxuezhibo.module_teacher.contract.TeacherDetailContract;
import com.baijiayun.youxuezhibo.module_teacher.model.TeacherDetailModel;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;

import java.util.List;

import www.baijiayun.module_common.bean.ListResult;
import www.baijiayun.module_common.http.BJYNetObserver;

public class TeacherDetailPresenter extends TeacherDetailContract.ITeacherDetailPresenter {
    /**
     * Teacher id from the last getTeacherDetail call, which getTeacherCourse reads; it is null
     * until that call.
     */
    private String mTeacherId;
    /**
     * Number of course pages loaded so far; every request asks for page + 1, so 0 means the next
     * request fetches page 1.
     */
    private int page = 0;

    public TeacherDetailPresenter(TeacherDetailContract.ITeacherDetailView view) {
        mView = view;
        mModel = new TeacherDetailModel();
    }

    @Override
    public void getTeacherDetail(String teacher_id) {
        mTeacherId = teacher_id;
        // Reset so that reloading the detail fetches course page 1 again instead of continuing
        // from an earlier teacher's position.
        page = 0;
        Observable<Result<TeacherDetailBean>> detail = mModel.getTeacherDetail(teacher_id);
        Observable<ListResult<TeacherCourseBean>> course = mModel.getTeacherCourse(teacher_id, page + 1);
        // Combine the teacher details with the first page of courses into one result
        HttpManager.getInstance().commonRequest(Observable.zip(detail, course, new BiFunction<Result<TeacherDetailBean>, ListResult<TeacherCourseBean>, Result<TeacherDetailBean>>() {
            @Override
            public Result<TeacherDetailBean> apply(Result<TeacherDetailBean> detailBean, ListResult<TeacherCourseBean> courseList) throws Exception {
                // Zip waits for both responses, then copies the course list and total count into
                // the detail bean so a single observer handles both; if either request fails,
                // onFail shows the error view.
                detailBean.getData().setTeacherCourses(courseList.getData());
                detailBean.getData().setTotalCount(courseList.getTotal_count());
                return detailBean;
            }
        }), new BJYNetObserver<Result<TeacherDetailBean>>() {
            @Override
            public void onPreRequest() {
                mView.showLoadView();
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(Result<TeacherDetailBean> result) {
                TeacherDetailBean teacherDetailBean = result.getData();
                mView.dataSuccess(teacherDetailBean);
                if (teacherDetailBean.getTeacherCourses() != null) {
                    // A non-null course list counts as page 1 loaded, so page becomes 1 and the
                    // next getTeacherCourse asks for page 2.
                    page++;
                    // Exactly 10 items is treated as a full page, so more may follow: 10 courses
                    // passes true, 7 passes false.
                    mView.loadFinish(teacherDetailBean.getTeacherCourses().size() == 10 ? true : false);
                }
            }

            @Override
            public void onFail(ApiException e) {
                mView.showErrorData();
            }
        });
    }

    @Override
    public void getTeacherCourse() {
        // After a detail load page is 1, so this requests page 2; after that succeeds, page 3, and
        // so on.
        HttpManager.getInstance().commonRequest(mModel.getTeacherCourse(mTeacherId, page + 1), new BJYNetObserver<ListResult<TeacherCourseBean>>() {
            @Override
            public void onPreRequest() {

            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(ListResult<TeacherCourseBean> courseInfoBeanListResult) {
                List<TeacherCourseBean> list = courseInfoBeanListResult.getData();
                // A null or empty page stops loading without advancing page.
                if (list == null || list.size() == 0) {
                    mView.loadFinish(false);
                } else {
                    // The counter moves only once data has arrived, before the items are appended
                    // to the view.
                    page++;
                    mView.loadMoreCourse(list);
                    mView.loadFinish(list.size() == 10 ? true : false);
                }
            }

            @Override
            public void onFail(ApiException e) {
                // Failure stops the load-more state before showing the error; page is unchanged,
                // so calling again retries the same page.
                mView.loadFinish(false);
                mView.showErrorData();
            }
        });
    }
}
