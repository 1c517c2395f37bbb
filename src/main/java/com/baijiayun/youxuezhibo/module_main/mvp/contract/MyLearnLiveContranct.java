/*
 * Declares the live-course calendar contract. The presenter loads courses either with no arguments
 * or for a given year, month and day, and fetches a video token for a lesson. The view receives
 * course items, a month's dates as strings, and the token. Its model type is the concrete
 * MyLearnModel class, not an interface.
 */
package com.baijiayun.youxuezhibo.module_main.mvp.contract;

import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.MultiStateView;
import com.baijiayun.youxuezhibo.module_main.bean.LiveItemBean;
import com.baijiayun.youxuezhibo.module_main.mvp.module.MyLearnModel;

import java.util.List;

import www.baijiayun.module_common.videoplay.BjyTokenBean;

public interface MyLearnLiveContranct {

    interface IMyLearnLiveView extends MultiStateView {
        void SuccessBjyToken(BjyTokenBean token);

        void setCurrentCourseInfo(List<LiveItemBean> liveItemBeans);

        void setMouthCourseList(List<String> dates);
    }

    abstract class IMyLearnLivePresenter extends BasePresenter<IMyLearnLiveView, MyLearnModel> {
        public abstract void getLiveCourseList();

        public abstract void getLiveCourseList(int year, int month, int day);

        public abstract void getBjyVideoToken(String userClientType, String courseLessonId);
    }
}
