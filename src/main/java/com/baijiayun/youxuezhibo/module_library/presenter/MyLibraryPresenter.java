/*
 * Loads the user's library list on each getMyLibrary call and maps the outcome onto the view. The
 * loading view appears first, then the list, an empty state, or an error with the server's
 * message. The response list is also kept in mLibraryList, and the subscription is passed to
 * addSubscribe.
 */
package com.baijiayun.youxuezhibo.module_library.presenter;

import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.youxuezhibo.module_library.bean.MyLibraryBean;
import com.baijiayun.youxuezhibo.module_library.contact.MyLibraryContact;
import com.baijiayun.youxuezhibo.module_library.model.MyLibraryModel;

import io.reactivex.disposables.Disposable;

import java.util.List;

import www.baijiayun.module_common.bean.ListResult;
import www.baijiayun.module_common.http.BJYNetObserver;

public class MyLibraryPresenter extends MyLibraryContact.IMyLibraryPresenter {
    private List<MyLibraryBean> mLibraryList;
    public MyLibraryPresenter(MyLibraryContact.IMyLibraryView view) {
        mView = view;
        mModel = new MyLibraryModel();
    }

    @Override
    public void getMyLibrary() {
        HttpManager.getInstance().commonRequest(mModel.getMyLibrary(), new BJYNetObserver<ListResult<MyLibraryBean>>() {
            @Override
            public void onPreRequest() {
                // Runs before the request, so the loading view shows even if the call then fails.
                mView.showLoadView();
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(ListResult<MyLibraryBean> myLibraryBeanListResult) {
                // A null list and an empty list both count as no data and stop before dataSuccess.
                // mLibraryList is assigned before that check, so it can end up null.
                List<MyLibraryBean> list = myLibraryBeanListResult.getList();
                mLibraryList = list;
                if (list == null || list.size() == 0){
                    mView.showNoData();
                    return;
                }
                mView.dataSuccess(list);
            }

            @Override
            public void onFail(ApiException e) {
                // Failure shows the error state and then the message carried by the ApiException.
                mView.showErrorData();
                mView.showToastMsg(e.getMessage());
            }
        });
    }
}
