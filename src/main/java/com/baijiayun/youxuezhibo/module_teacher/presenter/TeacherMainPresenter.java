/*
 * Supplies the teacher category model to the shared ViewPager presenter template; the contract's
 * base presenter does the loading and this class only passes the view and creates the model.
 */
package com.baijiayun.youxuezhibo.module_teacher.presenter;

import com.baijiayun.youxuezhibo.module_teacher.bean.TeacherClassifyBean;
import com.baijiayun.youxuezhibo.module_teacher.contract.TeacherContract;
import com.baijiayun.youxuezhibo.module_teacher.model.TeacherMainModel;

import www.baijiayun.module_common.bean.ListResult;
import www.baijiayun.module_common.template.viewpager.ViewPagerContact;

public class TeacherMainPresenter extends TeacherContract.ITeacherMainPresenter {

    public TeacherMainPresenter(ViewPagerContact.IViewPagerView<TeacherClassifyBean> view) {
        super(view);
    }


    @Override
    public ViewPagerContact.IViewPagerModel<TeacherClassifyBean, ListResult<TeacherClassifyBean>> getViewPagerModel() {
        // A new model instance is returned on each call.
        return new TeacherMainModel();
    }
}
