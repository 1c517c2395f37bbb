/*
 * Declares the homework-list contract: a view that only has the multi-state display, and a model
 * that returns one page of a class's homework as an Observable.
 */
package com.nj.baijiayun.module_clazz.mvp.contranct;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.MultiStateView;
import com.nj.baijiayun.module_clazz.bean.res.HomeWorkListRes;

import io.reactivex.Observable;

/**
 * 作业列表
 */
public interface HomeWorkContranct {
    interface HomeWorkView extends MultiStateView {

    }

    interface HomeWorkModel extends BaseModel {
        Observable<HomeWorkListRes> getHomeWork(String clazzId, String userId, String period, int type, int page);
    }
}
