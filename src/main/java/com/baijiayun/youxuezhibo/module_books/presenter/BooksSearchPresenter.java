/*
 * Binds the generic search template to books. The template's search presenter handles queries and
 * paging, and this subclass only provides BooksSearchModel as its data source.
 */
package com.baijiayun.youxuezhibo.module_books.presenter;

import com.baijiayun.youxuezhibo.module_books.bean.BookInfoBean;
import com.baijiayun.youxuezhibo.module_books.model.BooksSearchModel;

import www.baijiayun.module_common.template.search.SearchContract;
import www.baijiayun.module_common.template.search.SearchPresenter;

public class BooksSearchPresenter extends SearchPresenter<BookInfoBean> {
    public BooksSearchPresenter(SearchContract.SearchView<BookInfoBean> view) {
        super(view);
    }

    @Override
    protected SearchContract.SearchModel<BookInfoBean> getSearchModel() {
        // Returns a new model on each call.
        return new BooksSearchModel();
    }
}
