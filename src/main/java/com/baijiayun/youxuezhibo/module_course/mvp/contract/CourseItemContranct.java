package com.baijiayun.youxuezhibo.module_course.mvp.contract;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.MultiStateView;
import com.baijiayun.youxuezhibo.module_course.fragment.bean.CourseItemList;
import com.baijiayun.youxuezhibo.module_course.fragment.bean.CourseItemListBean;

import io.reactivex.Observable;

import java.util.List;

public interface CourseItemContranct {


    interface  CourseItemModel extends BaseModel{
        /**
         * courseId is a String while childCourseId is an int, so callers must keep the two types
         * apart.
         */
        Observable<Result<CourseItemList>> getItemData(String courseId, int childCourseId);
    }

    interface  CourseItemView extends MultiStateView{
        void SuccessData(List<CourseItemListBean> itemListBeans);

        /**
         * Buy status is reported through this separate call, not through SuccessData.
         */
        void isLoadData(boolean is_buy);
    }

    abstract class CourseItemPresenter extends BasePresenter<CourseItemView, CourseItemModel>{
        public abstract void getItemData(String courseId, int childCourseId);
    }

}
