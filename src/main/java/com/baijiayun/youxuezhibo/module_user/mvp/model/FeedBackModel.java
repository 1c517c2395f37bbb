/*
 * Submits user feedback: the caller's form map goes unchanged to the feedback endpoint of the
 * service obtained from the shared HttpManager, and the Observable of the parsed result is
 * returned to the presenter.
 */
package com.baijiayun.youxuezhibo.module_user.mvp.model;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.youxuezhibo.module_user.bean.FeedbackBean;
import com.baijiayun.youxuezhibo.module_user.config.HttpApiService;
import com.baijiayun.youxuezhibo.module_user.mvp.contract.FeedBackContract;

import io.reactivex.Observable;

import java.util.Map;

public class FeedBackModel implements FeedBackContract.FeedBackModel {
    @Override
    public Observable<Result<FeedbackBean>> setOpinion(Map<String, String> map) {
        return HttpManager.getInstance().getService(HttpApiService.class).setFeedBack(map);
    }
}
