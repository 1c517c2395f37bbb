/*
 * Defines the MVP pieces of the filterable teacher list. The model fetches pages of teachers by
 * category and area, the category list and the area list. The view receives the category and
 * filter data, can show a second level of categories, and gets list pages through the
 * multi-refresh template. The presenter adds category selection and retry to the template's
 * refresh and paging.
 */
package com.baijiayun.youxuezhibo.module_teacher.contract;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.youxuezhibo.module_teacher.bean.AreaBean;
import com.baijiayun.youxuezhibo.module_teacher.bean.TeacherClassifyBean;
import com.baijiayun.youxuezhibo.module_teacher.bean.TeacherFilterBean;
import com.baijiayun.youxuezhibo.module_teacher.bean.TeacherInfoBean;

import io.reactivex.Observable;

import java.util.List;

import www.baijiayun.module_common.bean.ListResult;
import www.baijiayun.module_common.template.multirefresh.IMultiRefreshView;
import www.baijiayun.module_common.template.multirefresh.MultiRefreshPresenter;
import www.baijiayun.module_common.template.multirefresh.RefreshList;

public interface TeacherListContract {

    interface ITeacherListModel extends BaseModel {

        /**
         * The areaId is sent as the province field of the request, so each result page is narrowed
         * by page, category and area together.
         */
        Observable<ListResult<TeacherInfoBean>> getTeacherList(int page, int type, int areaId);

        Observable<ListResult<TeacherClassifyBean>> getClassifyInfo();

        Observable<ListResult<AreaBean>> getFilterInfo();
    }

    /**
     * Paging, refreshing and the list states come from IMultiRefreshView, typed here to
     * TeacherInfoBean.
     */
    interface ITeacherListView extends IMultiRefreshView<TeacherInfoBean> {


        void onClassifySuccess(List<TeacherClassifyBean> list);

        void onFilterSuccess(TeacherFilterBean filterBean);

        /**
         * Called with the child categories when a first-level category is chosen, so that the user
         * can narrow the list further.
         */
        void showSecondClassifyView(List<TeacherClassifyBean> secondBeans);
    }

    /**
     * R lets a subclass choose which RefreshList wrapper of TeacherInfoBean the template unwraps
     * from the response.
     */
    abstract class ATeacherListPresenter<R extends RefreshList<TeacherInfoBean>> extends MultiRefreshPresenter<TeacherInfoBean, R, ITeacherListView, ITeacherListModel> {

        public ATeacherListPresenter(ITeacherListView iTeacherListView) {
            super(iTeacherListView);
        }

        public abstract void getTeacherList();

        /**
         * Unlike the model call, this overload takes no area id, so the presenter must supply the
         * area from its own state.
         */
        public abstract void getTeacherList(int page, int type);

        public abstract void getClassifyInfo();

        public abstract void retry();

        public abstract void selectFirstClassify(TeacherClassifyBean classify);

        public abstract void selectSecondClassify(TeacherClassifyBean classify);

    }

}
