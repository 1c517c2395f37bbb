/*
 * Declares the home tab screen's contract for updating user info and loading grade, tab and
 * course-type lists. Each model Observable pairs by type with one view callback: the user-info
 * result goes to SucessUpUserInfo, HomeGradeBean to SucessGradeList, HomeTabBean to
 * SuccessIndexData, AllTabBean to SuccessGradeDate and CourseTypeBean to SuccessCourseTypeDate.
 * The presenter mirrors the model's five calls, naming the user update upUserInfo.
 */
package com.baijiayun.youxuezhibo.module_main.mvp.contract;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.MultiStateView;
import com.baijiayun.youxuezhibo.module_main.bean.AllTabBean;
import com.baijiayun.youxuezhibo.module_main.bean.ChangeUserBean;
import com.baijiayun.youxuezhibo.module_main.bean.CourseTypeBean;
import com.baijiayun.youxuezhibo.module_main.bean.HomeGradeBean;
import com.baijiayun.youxuezhibo.module_main.bean.HomeTabBean;

import io.reactivex.Observable;

import java.util.Map;

public interface MainTabContract {
    interface IMainTabModel extends BaseModel {
        Observable<Result<ChangeUserBean>> updateUserInfo(Map<String, String> params);
        /**
         * The type/grade ids are ints here, while other contracts pass filter ids as strings.
         */
        Observable<HomeGradeBean> getSetGradeList(int type);
        Observable<HomeTabBean> getHomeTabList(String type, String gradeId);
        Observable<AllTabBean> getHomeGradeList(String type, String noAll);
        Observable<CourseTypeBean> getHomeCourseTypeList(int type, int gradeId);
    }

    interface IMainTabView extends MultiStateView {
        void SucessUpUserInfo(ChangeUserBean changeUserBean);
        void SucessGradeList(HomeGradeBean homeGradeBean);
        void SuccessIndexData(HomeTabBean homeTabBean);
        void SuccessGradeDate(AllTabBean allTabBean);
        void SuccessCourseTypeDate(CourseTypeBean allTabBean);
    }

    /**
     * Each presenter method takes the same parameter types as its model call, so it can forward
     * them unchanged: ints for set grades and course types, strings for tabs and grade lists.
     */
    abstract class IMainTabPresenter extends BasePresenter<IMainTabView, IMainTabModel>{

        public abstract void upUserInfo(Map<String, String> params);
        public abstract void getSetGradeList(int type);
        public abstract void getHomeTabList(String type, String gradeId);
        public abstract void getHomeGradeList(String type, String noAll);
        public abstract void getHomeCourseTypeList(int type, int gradeId);
    }

}
