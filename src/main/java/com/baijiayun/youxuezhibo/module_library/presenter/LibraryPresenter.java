/*
 * Backs a tabbed pager of library categories. The generic ViewPagerPresenter drives loading and
 * only needs a model, which is LibraryModel, typed for LibraryClassifyBean items wrapped in a
 * ListResult.
 */
package com.baijiayun.youxuezhibo.module_library.presenter;

import com.baijiayun.youxuezhibo.module_library.bean.LibraryClassifyBean;
import com.baijiayun.youxuezhibo.module_library.model.LibraryModel;

import www.baijiayun.module_common.bean.ListResult;
import www.baijiayun.module_common.template.viewpager.ViewPagerContact;

public class LibraryPresenter extends ViewPagerContact.ViewPagerPresenter<LibraryClassifyBean, ListResult<LibraryClassifyBean>> {
    public LibraryPresenter(ViewPagerContact.IViewPagerView<LibraryClassifyBean> view) {
        super(view);
    }

    @Override
    public ViewPagerContact.IViewPagerModel<LibraryClassifyBean, ListResult<LibraryClassifyBean>> getViewPagerModel() {
        // Returns a new LibraryModel on every call rather than a stored instance.
        return new LibraryModel();
    }
}
