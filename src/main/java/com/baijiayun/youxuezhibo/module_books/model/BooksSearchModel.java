/*
 * Provides the search template with book results. Each search reuses the book list endpoint,
 * passing the typed key in place of the category id.
 */
package com.baijiayun.youxuezhibo.module_books.model;

import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.youxuezhibo.module_books.bean.BookInfoBean;
import com.baijiayun.youxuezhibo.module_books.config.BookApiService;

import io.reactivex.Observable;

import www.baijiayun.module_common.bean.ListResult;
import www.baijiayun.module_common.config.CommonUrlConfig;
import www.baijiayun.module_common.template.search.SearchContract;

public class BooksSearchModel implements SearchContract.SearchModel<BookInfoBean> {
    @Override
    public Observable<ListResult<BookInfoBean>> getList(String key, int pageIndex, String typeId) {
        // The first argument of 0 and the PAGE_LIMIT page size match BooksListModel.getBookList,
        // so search and list pages are fetched the same way.
        return HttpManager.getInstance().getService(BookApiService.class).getBookList(0, pageIndex, key, CommonUrlConfig.PAGE_LIMIT);
    }
}
