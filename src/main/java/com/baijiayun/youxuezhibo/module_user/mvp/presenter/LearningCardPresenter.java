/*
 * Loads the user's learning cards once and maps the outcome to one of three view states: the list
 * when it has entries, a no-data view when the data is null or empty, and an error view plus toast
 * on failure. A loading view is shown before the request, and the subscription is handed to
 * addSubscribe.
 */
package com.baijiayun.youxuezhibo.module_user.mvp.presenter;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.youxuezhibo.module_user.bean.LearningCardBean;
import com.baijiayun.youxuezhibo.module_user.mvp.contract.LearningCardContract;
import com.baijiayun.youxuezhibo.module_user.mvp.model.LearningCardModel;

import io.reactivex.disposables.Disposable;

import java.util.List;

import www.baijiayun.module_common.http.BJYNetObserver;

public class LearningCardPresenter extends LearningCardContract.ILearningCardPresenter {

    public LearningCardPresenter(LearningCardContract.ILearningCardView iView) {
        this.mView = iView;
        this.mModel = new LearningCardModel();
    }

    @Override
    public void getLearningCardInfo() {
        HttpManager.getInstance().commonRequest(mModel.getLearningCardInfo(),
                new BJYNetObserver<Result<List<LearningCardBean>>>() {
                    @Override
                    public void onPreRequest() {
                        mView.showLoadView();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(Result<List<LearningCardBean>> listResult) {
                        List<LearningCardBean> learningCardList = listResult.getData();
                        // Null and empty both show the no-data view, so dataSuccess never receives
                        // an empty list.
                        if (learningCardList != null && learningCardList.size() != 0) {
                            mView.dataSuccess(learningCardList);
                        } else {
                            mView.showNoData();
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // Unlike the success path, a failure shows both an error view and the
                        // message text.
                        mView.showErrorData();
                        mView.showToastMsg(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
