/*
 * Declares the course search screen's contract on top of the shared search template. Its model
 * extends the template's SearchModel for CourseItemListBean and adds a query by keyword and page.
 * The view shows or hides history, takes result items with a has-more flag, saves search strings
 * and toggles load-more. Back presses go to the presenter's handleBackPressed, while
 * superBackPressed is a separate view callback.
 */
package com.baijiayun.youxuezhibo.module_main.mvp.contract;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.MultiStateView;
import com.baijiayun.youxuezhibo.module_main.bean.CourseItemListBean;
import com.baijiayun.youxuezhibo.module_main.bean.CourseItemListData;

import io.reactivex.Observable;

import java.util.List;

import www.baijiayun.module_common.template.search.SearchContract;

public interface SearchContranct {

    interface SearchView extends MultiStateView {
        void showHistoryLayout(boolean show);

        void SuccessIndexItemData(List<CourseItemListData> items, boolean hasMore);

        void superBackPressed();

        void LoadMore(boolean loadMore);

        void saveSearchString(String keyword);
    }

    interface SearchModel extends SearchContract.SearchModel<CourseItemListBean> {

        Observable<Result<CourseItemListBean>> getIndexItem(String keyword, int page);
    }

    abstract class SearchPresenter extends BasePresenter<SearchView, SearchModel> {
        public abstract void handleBackPressed();


        public abstract void handleSearchClick(String keyword);

        public abstract void handleSearch(String keyword);

        public abstract void getCourseList(boolean init);

        public abstract void getCourseList(String keyword, boolean isLoadMore);
    }


}
