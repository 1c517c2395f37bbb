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
         * type is a String while page is an int, so callers must keep the two types apart.
         */
        Observable<Result<CourseItemList>> getItemData(String type, int page);
    }

    interface  CourseItemView extends MultiStateView{
        void SuccessData(List<CourseItemListBean> itemListBeans);

        /**
         * Whether another page can be loaded is reported through this separate call, not through
         * SuccessData.
         */
        void isLoadData(boolean loadMoreEnable);
    }

    abstract class CourseItemPresenter extends BasePresenter<CourseItemView, CourseItemModel>{
        public abstract void getItemData(String type, int page);
    }

}
