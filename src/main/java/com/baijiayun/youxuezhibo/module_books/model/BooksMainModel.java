/*
 * Gets the book home page data from the book API service as an Observable that BooksMainPresenter
 * subscribes to through HttpManager.commonRequest.
 */
package com.baijiayun.youxuezhibo.module_books.model;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.youxuezhibo.module_books.bean.BookHomeBean;
import com.baijiayun.youxuezhibo.module_books.config.BookApiService;
import com.baijiayun.youxuezhibo.module_books.contact.BooksMainContact;

import io.reactivex.Observable;

public class BooksMainModel implements BooksMainContact.IBooksMainModel {
    @Override
    public Observable<Result<BookHomeBean>> getBookHomeData() {
        return HttpManager.getInstance().getService(BookApiService.class).getBookHomeData();
    }
}
