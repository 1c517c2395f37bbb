/*
 * Loads the book home page. It shows the loading state, fetches through BooksMainModel, then hands
 * the data to the view or switches it to the error state.
 */
package com.baijiayun.youxuezhibo.module_books.presenter;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.youxuezhibo.module_books.bean.BookHomeBean;
import com.baijiayun.youxuezhibo.module_books.contact.BooksMainContact;
import com.baijiayun.youxuezhibo.module_books.model.BooksMainModel;

import io.reactivex.disposables.Disposable;

import www.baijiayun.module_common.http.BJYNetObserver;

public class BooksMainPresenter extends BooksMainContact.IBooksMainPresenter{
    public BooksMainPresenter(BooksMainContact.IBooksMainView view) {
        mView = view;
        mModel = new BooksMainModel();
    }

    @Override
    public void getBookHomeData() {
        HttpManager.getInstance().commonRequest(mModel.getBookHomeData(), new BJYNetObserver<Result<BookHomeBean>>() {
            @Override
            public void onPreRequest() {
                mView.showLoadView();
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Keeping the disposable lets the presenter cancel the request along with its
                // other subscriptions.
                addSubscribe(d);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(Result<BookHomeBean> result) {
                // result.getData() is passed on without a null check, so the view must cope with
                // missing content.
                mView.showContent(result.getData());
            }

            @Override
            public void onFail(ApiException e) {
                // Unlike the detail presenter, a failure shows no toast; the view only enters its
                // error state.
                mView.showErrorData();
            }
        });
    }
}
