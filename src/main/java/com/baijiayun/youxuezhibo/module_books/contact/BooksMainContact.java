/*
 * MVP contract for the book home screen. The model returns an Observable of the whole home
 * response, the presenter exposes one load call, and the view takes the result through
 * showContent.
 */
package com.baijiayun.youxuezhibo.module_books.contact;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.MultiStateView;
import com.baijiayun.youxuezhibo.module_books.bean.BookHomeBean;

import io.reactivex.Observable;

public interface BooksMainContact {
    interface IBooksMainView extends MultiStateView {
        void showContent(BookHomeBean data);
    }

    interface IBooksMainModel extends BaseModel {
        Observable<Result<BookHomeBean>> getBookHomeData();
    }

    abstract class IBooksMainPresenter extends BasePresenter<IBooksMainView, IBooksMainModel> {
        public abstract void getBookHomeData();
    }
}
