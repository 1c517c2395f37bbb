/*
 * Fetches one book's detail by handing the id and a login flag to the book API service obtained
 * from HttpManager. No request is sent here; the presenter subscribes to the returned Observable.
 */
package com.baijiayun.youxuezhibo.module_books.model;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.youxuezhibo.module_books.bean.BookDetailBean;
import com.baijiayun.youxuezhibo.module_books.config.BookApiService;
import com.baijiayun.youxuezhibo.module_books.contact.BooksDetailContact;

import io.reactivex.Observable;

public class BooksDetailModel implements BooksDetailContact.IBooksDetailModel {
    @Override
    public Observable<Result<BookDetailBean>> getBooksDetail(int id,int isLogin) {
        return HttpManager.getInstance().getService(BookApiService.class).getBooksDetail(id,isLogin);
    }
}
