/*
 * Binds the teacher main screen to the shared view-pager template. The model loads the teacher
 * categories, which become the pages, and can also fetch teachers by category. The view and the
 * abstract presenter only fix the template's type arguments to TeacherClassifyBean.
 */
package com.baijiayun.youxuezhibo.module_teacher.contract;

import com.baijiayun.youxuezhibo.module_teacher.bean.TeacherClassifyBean;
import com.baijiayun.youxuezhibo.module_teacher.bean.TeacherInfoBean;

import io.reactivex.Observable;

import www.baijiayun.module_common.bean.ListResult;
import www.baijiayun.module_common.template.viewpager.ViewPagerContact;

public interface TeacherContract {

    /**
     * The second type argument is the raw response type of the category request, which the
     * template unwraps into a list of TeacherClassifyBean.
     */
    interface ITeacherMainModel extends ViewPagerContact.IViewPagerModel<TeacherClassifyBean, ListResult<TeacherClassifyBean>> {


        Observable<ListResult<TeacherInfoBean>> getTeacherList(int page, int classfiy);
    }

    interface ITeacherMainView extends ViewPagerContact.IViewPagerView<TeacherClassifyBean> {

    }


    /**
     * Concrete presenters must pass their view to the template constructor, which is the only hook
     * this class adds.
     */
    abstract class ITeacherMainPresenter extends ViewPagerContact.ViewPagerPresenter<TeacherClassifyBean, ListResult<TeacherClassifyBean>> {

        public ITeacherMainPresenter(ViewPagerContact.IViewPagerView<TeacherClassifyBean> viewPagerView) {
            super(viewPagerView);
        }

    }
}
