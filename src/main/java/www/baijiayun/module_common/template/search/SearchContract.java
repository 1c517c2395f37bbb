/*
 * Ties the search screen's parts together: the model fetches one page of results for a keyword and
 * grade, the view exposes layout switching, list filling, history saving and load-more callbacks,
 * and the presenter receives the user's actions and drives both.
 */
package www.baijiayun.module_common.template.search;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.MultiStateView;

import io.reactivex.Observable;

import java.util.List;

import www.baijiayun.module_common.bean.ListResult;

public interface SearchContract {
    interface SearchModel<T> extends BaseModel {
        /**
         * In the shown presenter, page is 1 for a fresh search and grows by one with each
         * load-more.
         */
        Observable<ListResult<T>> getList(String key, int page, String gradeId);
    }

    interface SearchView<T> extends MultiStateView {

        void dataSuccess(List<T> list,boolean refresh);

        void saveSearchString(String searchString);

        void showHistoryLayout(boolean showHistory);

        void superBackPressed();

        void LoadMore(boolean loadMoreEnable);

        void hintSearchTxt();

        void showSearchTxt();

        void finishLoadMore(boolean loadMoreEnable);

        void searchFinish();
    }

    abstract class SearchPresenter<T> extends BasePresenter<SearchView<T>, SearchModel<T>> {
        public abstract void handleSearchClick(String currentT, String gradeId);
        public abstract void handleSearchEtClick();
        public abstract void handleSearch(String searchString, String gradeId);
        public abstract void handleBackPressed();


        public abstract void getCourseList(boolean refresh);//加载更多
        /**
         * refresh chooses page 1 or the next page; first marks a new search, where an empty result
         * shows the empty state.
         */
        public abstract void getCourseList(String title, String gradeId, boolean refresh, boolean first);
    }

}
