package com.baijiayun.youxuezhibo.module_main.mvp.contract;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.MultiStateView;
import com.baijiayun.youxuezhibo.module_main.bean.LiveCourseBean;
import com.baijiayun.youxuezhibo.module_main.bean.LiveItemBean;
import com.baijiayun.youxuezhibo.module_main.bean.MyLearnItemBean;
import com.baijiayun.youxuezhibo.module_main.bean.MyLearnPageBean;

import io.reactivex.Observable;

import www.baijiayun.module_common.bean.ListItemResult;
import www.baijiayun.module_common.videoplay.BjyTokenBean;

/**
 * Contract for the my learning page: course list, live courses and a video token for a lesson.
 */
public interface MyLearnContract {
    interface MyLearnView extends MultiStateView{
        void SuccessBjyToken(BjyTokenBean token);

        void dataSuccess(MyLearnPageBean data);
    }

    /**
     * Can name the model interface declared below it; member types are visible throughout the
     * enclosing interface.
     */
    abstract class MyLearPresenter extends BasePresenter<MyLearnView,IMyLearnModel>{

        public abstract void getLearnList(boolean refreshData);

        /**
         * Takes a chapter id and a live item, while the model needs the chapter id as a string and
         * the user's mobile, so the presenter maps one to the other.
         */
        public abstract void getBjyToken(int chapterId,LiveItemBean liveItemBean);
    }

    interface IMyLearnModel extends BaseModel{

        /**
         * Courses are requested by type.
         */
        Observable<ListItemResult<MyLearnItemBean>> getCourseList(int type);

        Observable<Result<LiveCourseBean>> getLiveCourse(int time);

        Observable<Result<BjyTokenBean>> getBjyToken(String chapterId, String mobile);
    }
}
