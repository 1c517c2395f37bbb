/*
 * Loads one course list for the face-course screen and maps the result to a screen state: loading,
 * no data, list, or error. The loading view is shown before the request starts. A null or empty
 * list becomes the no-data state. Any failure becomes the error state.
 */
package com.baijiayun.youxuezhibo.module_main.mvp.presenter;

import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.youxuezhibo.module_main.bean.MyLearnItemBean;
import com.baijiayun.youxuezhibo.module_main.mvp.contract.MyLearnContract;
import com.baijiayun.youxuezhibo.module_main.mvp.contract.MyLearnFaceContranct;
import com.baijiayun.youxuezhibo.module_main.mvp.module.MyLearnModel;

import io.reactivex.disposables.Disposable;

import java.util.List;

import www.baijiayun.module_common.bean.ListItemResult;
import www.baijiayun.module_common.http.BJYNetObserver;

public class MyLearnFacePresenter extends MyLearnFaceContranct.IMyLearnFacePresenter {


    public MyLearnFacePresenter(MyLearnFaceContranct.IMyLearnFaceView iView) {
        mView=iView;
        mModel=new MyLearnModel();
    }
    @Override
    public void getMyFaceCourseList() {
        // The argument 7 goes to the model unchanged, and the request's Disposable is added to the
        // presenter's subscriptions.
        HttpManager.getInstance().commonRequest(mModel.getCourseList(7), new BJYNetObserver<ListItemResult<MyLearnItemBean>>() {


            @Override public void onPreRequest() {
                mView.showLoadView();
            }

            @Override public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override public void onSuccess(ListItemResult<MyLearnItemBean> myLearBeanListResult) {
                List<MyLearnItemBean> dataList=myLearBeanListResult.getList();
                // Null and empty are handled the same way, so dataSuccess only ever gets a
                // non-empty list.
                if (dataList==null||dataList.size()==0){
                    mView.showNoData();

                }else{
                    mView.dataSuccess(dataList);
                }
            }

            @Override public void onFail(ApiException e) {
                // The exception's message is not shown; the view only switches to its error state.
                mView.showErrorData();
            }

            @Override public void onComplete() {

            }


        });

    }

}
