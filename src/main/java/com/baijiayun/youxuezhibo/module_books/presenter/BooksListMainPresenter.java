/*
 * Connects the generic view-pager template to the book categories. The template presenter drives
 * loading and paging, and this subclass only supplies BooksListModel as the model of
 * BookClassifyBean results.
 */
package com.baijiayun.youxuezhibo.module_books.presenter;

import com.baijiayun.youxuezhibo.module_books.bean.BookClassifyBean;
import com.baijiayun.youxuezhibo.module_books.model.BooksListModel;

import www.baijiayun.module_common.bean.ListResult;
import www.baijiayun.module_common.template.viewpager.ViewPagerContact;

public class BooksListMainPresenter extends ViewPagerContact.ViewPagerPresenter<BookClassifyBean, ListResult<BookClassifyBean>> {
    public BooksListMainPresenter(ViewPagerContact.IViewPagerView<BookClassifyBean> view) {
        super(view);
    }

    @Override
    public ViewPagerContact.IViewPagerModel<BookClassifyBean, ListResult<BookClassifyBean>> getViewPagerModel() {
        // A new model is created on each call.
        return new BooksListModel();
    }
}
