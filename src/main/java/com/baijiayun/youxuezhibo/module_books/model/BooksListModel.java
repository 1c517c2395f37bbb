/*
 * Supplies the paged book list and the book categories from the book API service, returning cold
 * Observables that the list presenters subscribe to. The category call takes no arguments.
 */
package com.baijiayun.youxuezhibo.module_books.model;

import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.youxuezhibo.module_books.bean.BookClassifyBean;
import com.baijiayun.youxuezhibo.module_books.bean.BookInfoBean;
import com.baijiayun.youxuezhibo.module_books.config.BookApiService;
import com.baijiayun.youxuezhibo.module_books.contact.BooksListContact;

import io.reactivex.Observable;

import www.baijiayun.module_common.bean.ListItemResult;
import www.baijiayun.module_common.bean.ListResult;
import www.baijiayun.module_common.config.CommonUrlConfig;

public class BooksListModel implements BooksListContact.IBooksListModel {
    @Override
    public Observable<ListItemResult<BookInfoBean>> getBookList(int index, int id) {
        // The first argument is fixed at 0. The page size comes from CommonUrlConfig.PAGE_LIMIT,
        // so every page the list screen requests has the same length and index selects which page
        // is loaded.
        return HttpManager.getInstance().getService(BookApiService.class).getBookList(0, index, id, CommonUrlConfig.PAGE_LIMIT);
    }

    @Override
    public Observable<ListResult<BookClassifyBean>> getClassify() {
        return HttpManager.getInstance().getService(BookApiService.class).getBooksClassify();
    }
}
