/*
 * Shows library items grouped by category in the shared ViewPager template. LibraryPresenter
 * supplies the LibraryClassifyBean categories. For each category the template builds a
 * LibraryListFragment page, taking the tab title from getTitle and the category key from getId.
 */
package com.baijiayun.youxuezhibo.module_library.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baijiayun.youxuezhibo.module_library.R;
import com.baijiayun.youxuezhibo.module_library.bean.LibraryClassifyBean;
import com.baijiayun.youxuezhibo.module_library.contact.LibraryContact;
import com.baijiayun.youxuezhibo.module_library.fragment.LibraryListFragment;
import com.baijiayun.youxuezhibo.module_library.presenter.LibraryPresenter;

import www.baijiayun.module_common.template.viewpager.ViewPagerActivity;
import www.baijiayun.module_common.template.viewpager.ViewPagerFragment;

@Route(path = "/library/main")
public class LibraryMainActivity extends ViewPagerActivity<LibraryClassifyBean, LibraryPresenter> implements LibraryContact.ILibraryView {

    @Override
    protected int getPageTitleRes() {
        return R.string.library_library;
    }

    @Override
    protected Class<? extends ViewPagerFragment> getFragmentClass() {
        return LibraryListFragment.class;
    }

    /**
     * The category id serves as the classify type the template uses to tell the pages apart.
     */
    @Override
    protected int getClassifyType(LibraryClassifyBean bean) {
        return bean.getId();
    }

    @Override
    protected LibraryPresenter onCreatePresenter() {
        return new LibraryPresenter(this);
    }

    @Override
    public String getClassifyTitle(LibraryClassifyBean bean) {
        return bean.getTitle();
    }
}
