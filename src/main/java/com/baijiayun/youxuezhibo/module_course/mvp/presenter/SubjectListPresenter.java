/*
 * Requests one subject's item list and routes the result to the view. The model's getSubjectInfo
 * observable goes through HttpManager.commonRequest, and the observer shows the loading view
 * first. It then calls dataSuccess for a non-empty list, showNoData for a null or empty one, and
 * showErrorData on failure. The constructor assigns mView and mModel, which getSubjectInfo needs.
 */
package com.baijiayun.youxuezhibo.module_course.mvp.presenter;

import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.youxuezhibo.module_course.fragment.bean.SubjectItemBean;
import com.baijiayun.youxuezhibo.module_course.mvp.contract.SubjectListContract;
import com.baijiayun.youxuezhibo.module_course.mvp.model.SubjectListModule;

import io.reactivex.disposables.Disposable;

import java.util.List;

import www.baijiayun.module_common.bean.ListItemResult;
import www.baijiayun.module_common.http.BJYNetObserver;

public class SubjectListPresenter extends SubjectListContract.SubjectListPresenter{
    public SubjectListPresenter(SubjectListContract.ISubjectListView iSubjectListView){
        this.mView=iSubjectListView;
        this.mModel=new SubjectListModule();
    }

    @Override
    public void getSubjectInfo(String subject_id) {
        HttpManager.getInstance().commonRequest(mModel.getSubjectInfo(subject_id), new BJYNetObserver<ListItemResult<SubjectItemBean>>() {
            @Override
            public void onPreRequest() {
                mView.showLoadView();
            }

            @Override
            public void onSubscribe(Disposable d) {
                // The Disposable goes to the presenter's addSubscribe, so this request's
                // subscription is held with the presenter's others.
                addSubscribe(d);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(ListItemResult<SubjectItemBean> subjectItemBeanListItemResult) {
                List<SubjectItemBean> subjectItemBeans=subjectItemBeanListItemResult.getList();
                // A null list and a zero-size list both take the empty state, so dataSuccess only
                // ever receives at least one item.
                if(null==subjectItemBeans||subjectItemBeans.size()==0){
                    mView.showNoData();
                }else {
                    mView.dataSuccess(subjectItemBeans);
                }
            }

            @Override
            public void onFail(ApiException e) {
                mView.showErrorData();
            }
        });
    }
}
