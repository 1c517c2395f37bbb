/*
 * Declares the model, view and presenter of a filterable course list. The model exposes
 * Observables for a page of items, requested with a string parameter map, and for the classify,
 * teacher and option lists. The view receives item pages with a has-more flag, a
 * CourseFilterSource to build its filter drop-down, and a loading-state flag. The presenter offers
 * several ways to start a load.
 */
package com.baijiayun.youxuezhibo.module_main.mvp.contract;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.MultiStateView;
import com.baijiayun.youxuezhibo.module_main.bean.CourseClassifyData;
import com.baijiayun.youxuezhibo.module_main.bean.CourseFilterResult;
import com.baijiayun.youxuezhibo.module_main.bean.CourseFilterSource;
import com.baijiayun.youxuezhibo.module_main.bean.CourseItemListData;
import com.baijiayun.youxuezhibo.module_main.bean.CourseOptBean;
import com.baijiayun.youxuezhibo.module_main.bean.TeacherBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import www.baijiayun.module_common.bean.ListItemResult;

public interface CourseItemContranct {

    interface CourseItemModel extends BaseModel {
        Observable<ListItemResult<CourseItemListData>> getItemData(Map<String,String> params);

        Observable<Result<List<CourseClassifyData>>> getCourseClassify();

        Observable<Result<List<TeacherBean>>> getTeacherList();

        Observable<Result<CourseOptBean>> getCourseOpt();
    }

    interface CourseItemView extends MultiStateView{
        void SuccessData(List<CourseItemListData> courseItemListDatas, boolean hasMore);

        void initFilterDropView(CourseFilterSource courseFilterSource);

        void isLoadData(boolean start);
    }

    abstract class CourseItemPresenter extends BasePresenter<CourseItemView, CourseItemModel>{


        public abstract void getFilterInfo();

        /**
         * The getItemData overloads take the filter fields one by one, a page number, clear and
         * filter flags, or a whole CourseFilterResult, and are told apart only by their argument
         * types.
         */
        public abstract void getItemData(String gradeId, String subjectId, String classifyId, String sortType, String keyword, String teacherId, String type, int i);

        public abstract void getItemData(int page);

        public abstract void retry();

        public abstract void getItemData(boolean clearData, boolean filter);

        public abstract void getItemData(CourseFilterResult courseFilterResult);
    }



}
