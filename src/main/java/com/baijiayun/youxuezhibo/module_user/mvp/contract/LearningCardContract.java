/*
 * Declares the learning card MVP trio. The model's call takes no arguments and returns a Result
 * holding a LearningCardBean list, and the view, a MultiStateView, receives that list through
 * dataSuccess.
 */
package com.baijiayun.youxuezhibo.module_user.mvp.contract;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.MultiStateView;
import com.baijiayun.youxuezhibo.module_user.bean.LearningCardBean;

import io.reactivex.Observable;

import java.util.List;

public interface LearningCardContract {

    interface ILearningCardModel extends BaseModel{
        Observable<Result<List<LearningCardBean>>> getLearningCardInfo();
    }

    interface ILearningCardView extends MultiStateView{
        void dataSuccess(List<LearningCardBean> value);
    }

    abstract class ILearningCardPresenter extends BasePresenter<ILearningCardView,ILearningCardModel>{
        public abstract void getLearningCardInfo();
    }
}
