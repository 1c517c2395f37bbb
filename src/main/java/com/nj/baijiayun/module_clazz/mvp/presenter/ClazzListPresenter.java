/*
 * Adapts the class list to the common list template. The constructor installs MyClazzModel,
 * getListObservable fetches a page through it, and resultCovertToList turns each response into the
 * list rows.
 */
package com.nj.baijiayun.module_clazz.mvp.presenter;

import com.nj.baijiayun.module_clazz.bean.MyClazzBean;
import com.nj.baijiayun.module_clazz.bean.res.MyClazzBeanRes;
import com.nj.baijiayun.module_clazz.mvp.model.MyClazzModel;

import io.reactivex.Observable;

import java.util.List;

import www.baijiayun.module_common.template.list.AbstractListPresenter;
import www.baijiayun.module_common.template.list.IMultiNewRefreshView;

public class ClazzListPresenter extends AbstractListPresenter<MyClazzBeanRes> {
    public ClazzListPresenter(IMultiNewRefreshView view) {
        super(view);
        mModel = new MyClazzModel();
    }

    @Override
    public List resultCovertToList(MyClazzBeanRes result) {
        // Each class gets an extra teacher entry, flagged as assistant and built from the class's
        // avatar and assistant name, which is appended to its teachers list in place. A class with
        // two teachers therefore shows three, and the last one is the assistant.
        List<MyClazzBean> list = result.getData();
        for (int i = 0; i < list.size();i++) {
            List<MyClazzBean.TeachersBean> teachers = list.get(i).getTeachers();
            MyClazzBean.TeachersBean bean = new MyClazzBean.TeachersBean();
            bean.setAssistant(true);
            bean.setAvatar(list.get(i).getAvatar());
            bean.setUser_name(list.get(i).getAssistant());
            teachers.add(bean);
        }
        return list;
    }

    @Override
    public Observable<MyClazzBeanRes> getListObservable(int page) {
        return ((MyClazzModel)mModel).getMyClazz(page);
    }
}
