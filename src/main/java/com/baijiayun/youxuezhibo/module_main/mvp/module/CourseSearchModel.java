package com.baijiayun.youxuezhibo.module_main.mvp.module;

import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.youxuezhibo.module_main.api.MainApiService;
import com.baijiayun.youxuezhibo.module_main.bean.IndexBean;

import io.reactivex.Observable;

import www.baijiayun.module_common.bean.ListResult;
import www.baijiayun.module_common.template.search.SearchContract;

public class CourseSearchModel implements SearchContract.SearchModel<IndexBean.DataBean> {

    @Override
    public Observable<ListResult<IndexBean.DataBean>> getList(String keyword, int page,String gradeId) {
        // Page size is fixed at "15"; the search keyword is the fifth argument and the other two
        // slots are sent as empty strings.
        return HttpManager.getInstance().getService(MainApiService.class).getSearchIndexData(String.valueOf(page), "15", gradeId, "", keyword, "");
    }
}
