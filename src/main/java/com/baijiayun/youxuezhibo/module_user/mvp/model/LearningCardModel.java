/*
 * Loads the current user's learning cards: it calls the service's learning-card endpoint, which
 * takes no parameters, through the shared HttpManager, and returns the Observable of the result
 * list to the presenter.
 */
package com.baijiayun.youxuezhibo.module_user.mvp.model;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.youxuezhibo.module_user.bean.LearningCardBean;
import com.baijiayun.youxuezhibo.module_user.config.HttpApiService;
import com.baijiayun.youxuezhibo.module_user.mvp.contract.LearningCardContract;

import io.reactivex.Observable;

import java.util.List;

public class LearningCardModel implements LearningCardContract.ILearningCardModel {
    @Override
    public Observable<Result<List<LearningCardBean>>> getLearningCardInfo() {
        return HttpManager.getInstance().getService(HttpApiService.class).getLearningCardInfo();
    }
}
