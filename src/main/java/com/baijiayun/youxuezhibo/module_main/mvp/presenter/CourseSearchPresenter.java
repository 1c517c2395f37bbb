/*
 * Plugs course search into the shared SearchPresenter template. The template calls getSearchModel,
 * and this subclass answers with a new CourseSearchModel, which sends the keyword, page and grade
 * to the index search endpoint.
 */
package com.baijiayun.youxuezhibo.module_main.mvp.presenter;

import com.baijiayun.youxuezhibo.module_main.bean.IndexBean;
import com.baijiayun.youxuezhibo.module_main.mvp.module.CourseSearchModel;

import www.baijiayun.module_common.template.search.SearchContract;
import www.baijiayun.module_common.template.search.SearchPresenter;

public class CourseSearchPresenter extends SearchPresenter<IndexBean.DataBean> {

    public CourseSearchPresenter(SearchContract.SearchView iView) {
        super(iView);
    }

    @Override
    protected SearchContract.SearchModel<IndexBean.DataBean> getSearchModel() {
        return new CourseSearchModel();
    }
}
