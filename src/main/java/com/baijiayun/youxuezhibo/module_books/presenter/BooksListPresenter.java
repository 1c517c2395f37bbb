/*
 * Feeds the multi-refresh list template with pages of books. The template calls getListObservable
 * with a page index and a category id, and the observable it gets back comes from
 * BooksListModel.getBookList.
 */
package com.baijiayun.youxuezhibo.module_books.presenter;

import com.baijiayun.youxuezhibo.module_books.bean.BookInfoBean;
import com.baijiayun.youxuezhibo.module_books.contact.BooksListContact;
import com.baijiayun.youxuezhibo.module_books.model.BooksListModel;

import io.reactivex.Observable;

import www.baijiayun.module_common.bean.ListItemResult;
import www.baijiayun.module_common.template.multirefresh.IMultiRefreshView;
import www.baijiayun.module_common.template.multirefresh.MultiRefreshPresenter;
import www.baijiayun.module_common.template.multirefresh.RefreshList;

public class BooksListPresenter extends MultiRefreshPresenter<BookInfoBean,ListItemResult<BookInfoBean>, IMultiRefreshView<BookInfoBean>,BooksListContact.IBooksListModel> {

    public BooksListPresenter(IMultiRefreshView<BookInfoBean> view) {
        super(view);
        // The model is assigned after super(view) returns, so the parent constructor must not
        // request a list before mModel is set.
        mModel = new BooksListModel();
    }

    @Override
    public Observable<RefreshList<BookInfoBean>> getListObservable(int pageIndex,int id) {
        // ListItemResult is used as the RefreshList of the list screen
        return (Observable) mModel.getBookList(pageIndex,id);
    }
}
