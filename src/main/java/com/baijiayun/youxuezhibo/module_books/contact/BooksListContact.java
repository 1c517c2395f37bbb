/*
 * Contract for the book list screen's model. It extends the shared view-pager model, whose tab
 * items are BookClassifyBean loaded as a ListResult, and adds paged loading of the books in one
 * category.
 */
package com.baijiayun.youxuezhibo.module_books.contact;

import com.baijiayun.youxuezhibo.module_books.bean.BookClassifyBean;
import com.baijiayun.youxuezhibo.module_books.bean.BookInfoBean;

import io.reactivex.Observable;

import www.baijiayun.module_common.bean.ListItemResult;
import www.baijiayun.module_common.bean.ListResult;
import www.baijiayun.module_common.template.viewpager.ViewPagerContact;

/**
 * 图书列表：分类作为栏目，每个栏目分页加载图书
 */
public interface BooksListContact {
    interface IBooksListModel extends ViewPagerContact.IViewPagerModel<BookClassifyBean, ListResult<BookClassifyBean>> {
        /**
         * Takes only a page and a category; unlike BookApiService.getBookList it has no sort order
         * or page size parameter.
         */
        Observable<ListItemResult<BookInfoBean>> getBookList(int page, int classifyId);
    }
}
