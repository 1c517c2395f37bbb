/*
 * Declares a home course model that loads course classify entries and pages of HomeCourseBean
 * items from a string map. It also declares a view that receives those items with a has-more flag.
 */
package com.baijiayun.youxuezhibo.module_main.mvp.contract;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.MultiStateView;
import com.baijiayun.youxuezhibo.module_main.bean.HomeCourseBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import www.baijiayun.module_common.bean.ListItemResult;

public interface MainCourseContract {
    interface HomeCourseModel extends BaseModel {
        Observable<Result<List<HomeCourseBean>>> getCourseClassify();

        Observable<ListItemResult<HomeCourseBean>> getItemData(Map<String, String> map);
    }

    interface IMainCourseView extends MultiStateView {
        void SuccessData(List<HomeCourseBean> homeCourseBeans, boolean hasMore);
    }

    /**
     * The presenter is typed to the view and model from CourseItemContranct, not to the two
     * interfaces declared here, so an implementation works with CourseItemView and
     * CourseItemModel.
     */
    abstract class HomeCoursePresenter extends BasePresenter<CourseItemContranct.CourseItemView, CourseItemContranct.CourseItemModel> {

        public abstract void getFilterInfo();

        public abstract void getItemData(String gradeId, String subjectId, String classifyId, String sortType, String keyword, String teacherId, String type, int i);
    }


}
