/*
 * Loads one course list per type for the learning-record screen. The loading view is shown first.
 * A null or empty list becomes the no-data state and a failure becomes the error state. A
 * non-empty list reaches the view together with the type that was requested.
 */
package com.baijiayun.youxuezhibo.module_main.mvp.presenter;

import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.youxuezhibo.module_main.bean.MyLearnItemBean;
import com.baijiayun.youxuezhibo.module_main.mvp.contract.MyLearnRecordContract;
import com.baijiayun.youxuezhibo.module_main.mvp.module.MyLearnModel;

import io.reactivex.disposables.Disposable;

import java.util.List;

import www.baijiayun.module_common.bean.ListItemResult;
import www.baijiayun.module_common.http.BJYNetObserver;

/**
 * 学习记录的模块
 */
public class MyLearnRecordPresenter extends MyLearnRecordContract.IMyLearnRecordPresenter {


    /**
     * The view is kept in mView and a new MyLearnModel in mModel.
     */
    public MyLearnRecordPresenter(MyLearnRecordContract.IMyLearnRecordView iView) {
        mView=iView;
        mModel=new MyLearnModel();
    }
    @Override
    public void getCourseList(final int type) {
        // type is final so the callback can hand it back; the view can then tell which list a
        // reply belongs to.
        HttpManager.getInstance().commonRequest(mModel.getCourseList(type), new BJYNetObserver<ListItemResult<MyLearnItemBean>>() {


            @Override public void onPreRequest() {
                mView.showLoadView();
            }

            @Override public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override public void onSuccess(ListItemResult<MyLearnItemBean> myLearBeanListResult) {
                List<MyLearnItemBean> dataList=myLearBeanListResult.getList();
                // Null and empty lists both give the no-data state, and the type is not passed
                // along in that case.
                if (dataList==null||dataList.size()==0){
                    mView.showNoData();

                }else{
                    mView.dataSuccess(dataList,type);
                }
            }

            @Override public void onFail(ApiException e) {
                // The failure carries no message or type to the view.
                mView.showErrorData();
            }

            @Override public void onComplete() {

            }


        });

    }

}
