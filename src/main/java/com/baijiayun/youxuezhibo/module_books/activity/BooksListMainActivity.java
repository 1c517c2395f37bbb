/*
 * Pages through book classifications with one BooksListFragment per classification, using each
 * item's id as its classify type and its title as the tab title. Once the classifications arrive,
 * it moves the pager to the page whose id matches the classify id passed in the intent.
 */
package com.baijiayun.youxuezhibo.module_books.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.baijiayun.youxuezhibo.module_books.R;
import com.baijiayun.youxuezhibo.module_books.bean.BookClassifyBean;
import com.baijiayun.youxuezhibo.module_books.fragment.BooksListFragment;
import com.baijiayun.youxuezhibo.module_books.presenter.BooksListMainPresenter;

import java.util.List;

import www.baijiayun.module_common.template.viewpager.ViewPagerActivity;
import www.baijiayun.module_common.template.viewpager.ViewPagerFragment;

public class BooksListMainActivity extends ViewPagerActivity<BookClassifyBean, BooksListMainPresenter> {

    public static final String EXTRA_CLASSIFY = "extra_position";
    private int classifyId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the extra is missing, classifyId is 0, and the pager keeps its default page unless
        // some classification has id 0.
        classifyId = getIntent().getIntExtra(EXTRA_CLASSIFY,0);
    }


    @Override
    public void dataSuccess(List<BookClassifyBean> data) {
        super.dataSuccess(data);

        // The scan stops at the first id match. For example, ids [3, 7, 9] with classifyId 7
        // select page 1.
        for (int i = 0; i < data.size(); i++) {
            if (classifyId == data.get(i).getId()) {
                mViewPager.setCurrentItem(i);
                break;
            }
        }
    }

    @Override
    protected int getPageTitleRes() {
        return R.string.books_book_list;
    }

    @Override
    protected Class<? extends ViewPagerFragment> getFragmentClass() {
        return BooksListFragment.class;
    }

    @Override
    protected int getClassifyType(BookClassifyBean item) {
        return item.getId();
    }

    @Override
    public String getClassifyTitle(BookClassifyBean item) {
        return item.getTitle();
    }

    @Override
    protected BooksListMainPresenter onCreatePresenter() {
        return new BooksListMainPresenter(this);
    }
}
