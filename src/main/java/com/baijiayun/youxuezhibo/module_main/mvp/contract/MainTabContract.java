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

/**
 * Contract for the home tab screen: grades, tabs, course types and user info updates.
 */
public interface MainTabContract {
    /**
     * Each call here is mirrored by one presenter method and answered by the view callback taking
     * the same bean type.
     */
    interface IMainTabModel extends BaseModel {
        Observable<Result<ChangeUserBean>> updateUserInfo(Map<String, String> params);
        /**
         * Grade ids are ints in this contract, while other contracts pass filter ids as strings.
         */
        Observable<HomeGradeBean> getSetGradeList(int gradeId);
        Observable<HomeTabBean> getHomeTabList(String userId, String tabList);
        Observable<AllTabBean> getHomeGradeList(String userId, String tabType);
        Observable<CourseTypeBean> getHomeCourseTypeList(int gradeId, int pageSize);
    }

    interface IMainTabView extends MultiStateView {
        void SucessUpUserInfo(ChangeUserBean changeUserBean);
        void SucessGradeList(HomeGradeBean homeGradeBean);
        void SuccessIndexData(HomeTabBean homeTabBean);
        void SuccessGradeDate(AllTabBean allTabBean);
        void SuccessCourseTypeDate(CourseTypeBean allTabBean);
    }

    abstract class IMainTabPresenter extends BasePresenter<IMainTabView, IMainTabModel>{

        /**
         * The params map is sent as the user update and answered with a ChangeUserBean.
         */
        public abstract void upUserInfo(Map<String, String> params);
        public abstract void getSetGradeList(int gradeId);
        public abstract void getHomeTabList(String userId, String tabType);
        public abstract void getHomeGradeList(String userId, String tabType);
        public abstract void getHomeCourseTypeList(int gradeId, int pageSize);
    }

}
