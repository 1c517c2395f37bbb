/*
 * Declares the contract for the paged list of the user's classes: a plain multi-state view, and a
 * model that fetches one page as an Observable.
 */
package com.nj.baijiayun.module_clazz.mvp.contranct;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.MultiStateView;
import com.nj.baijiayun.module_clazz.bean.res.MyClazzBeanRes;

import io.reactivex.Observable;

public interface MyClazzContranct {
    interface MyClazzView extends MultiStateView {

    }

    interface MyClazzModel extends BaseModel {
        Observable<MyClazzBeanRes > getMyClazz(int page);
    }
}
