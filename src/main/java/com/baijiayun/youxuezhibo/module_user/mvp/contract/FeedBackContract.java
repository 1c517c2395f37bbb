/*
 * Declares the feedback MVP trio: the model submits a map of fields as an opinion, the presenter
 * takes the same map, and the view receives the whole Result wrapping a FeedbackBean, not just its
 * data.
 */
package com.baijiayun.youxuezhibo.module_user.mvp.contract;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.BaseView;
import com.baijiayun.youxuezhibo.module_user.bean.FeedbackBean;

import io.reactivex.Observable;

import java.util.Map;

public interface FeedBackContract {

    interface FeedBackModel extends BaseModel {
        Observable<Result<FeedbackBean>> setOpinion(Map<String, String> data);
    }

    interface FeedBackView extends BaseView {
        void setData(Result<FeedbackBean> data);
    }

    abstract class FeedBackPresenter extends BasePresenter<FeedBackView, FeedBackModel> {
        public abstract void setOpinion(Map<String, String> data);
    }

}
