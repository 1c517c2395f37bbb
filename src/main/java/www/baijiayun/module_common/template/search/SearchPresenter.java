/*
 * Tracks whether the screen is in history or result mode and the paging state of the last query.
 * User actions from the view switch modes and start getCourseList, which saves the query to the
 * history, fetches a page from the subclass's model and sends the outcome back to the view.
 * mCurrentSearch and mGradeId keep the last query so load-more can fetch the following page, and
 * mPage advances only when a page arrives.
 */
package www.baijiayun.module_common.template.search;

import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;

import io.reactivex.disposables.Disposable;

import java.util.List;

import www.baijiayun.module_common.bean.ListResult;
import www.baijiayun.module_common.config.CommonUrlConfig;
import www.baijiayun.module_common.http.BJYNetObserver;

public abstract class SearchPresenter<T> extends SearchContract.SearchPresenter<T> {
    protected abstract SearchContract.SearchModel<T> getSearchModel();

    private int currentLayout = HISTORY_LAYOUT;
    public static final int HISTORY_LAYOUT = 0;
    public static final int SEARCH_LAYOUT = 1;
    private int mPage = 0;
    private String mCurrentSearch;
    private String mGradeId;

    /**
     * getSearchModel is called during construction, before subclass fields are initialized, so it
     * must not rely on them.
     */
    public SearchPresenter(SearchContract.SearchView iView) {
        mView = iView;
        mModel = getSearchModel();

    }


    @Override
    public void getCourseList(String title, final String gradeId, final boolean refresh, final boolean first) {
        mCurrentSearch = title;
        mGradeId = gradeId;
        mView.saveSearchString(title);
        // Example: a refresh asks for page 1; after page 2 has loaded, load-more asks for page 3.
        // mPage changes only on success, so a failed load-more asks for the same page again.
        final int page = refresh ? 1 : mPage + 1;
        HttpManager.getInstance().commonRequest(mModel.getList(mCurrentSearch, page, gradeId), new BJYNetObserver<ListResult<T>>() {

            @Override
            public void onPreRequest() {
                mView.showLoadV();
            }

            @Override
            public void onSuccess(ListResult<T> result) {
                mPage = page;
                List<T> list = result.getList();
                // An empty page ends load-more, and only a first search shows the empty state, so
                // an empty later page keeps the items already shown.
                if (list == null || list.size() == 0) {
                    if (first) {
                        mView.showNoData();
                    }
                    mView.finishLoadMore(false);
                } else {
                    mView.dataSuccess(list,refresh);
                    // A full page, with size equal to PAGE_LIMIT, means more may follow; a shorter
                    // page is taken as the last.
                    mView.finishLoadMore(list.size() == CommonUrlConfig.PAGE_LIMIT);
                }
            }

            @Override
            public void onFail(ApiException e) {
                // A failed refresh or first page shows the error state; a failed load-more keeps
                // the list, shows a toast and passes true to LoadMore.
                if (refresh) {
                    mView.showErrorData();
                } else {
                    mView.showToastMsg("服务器繁忙，请稍后尝试！");
                    mView.LoadMore(true);
                }
                mView.closeLoadV();
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscribe(disposable);
            }

            @Override
            public void onComplete() {
                mView.closeLoadV();
                mView.searchFinish();
            }
        });
    }

    @Override
    public void handleSearch(String searchString, String gradeId) {
        mView.showHistoryLayout(false);
        currentLayout = SEARCH_LAYOUT;
        getCourseList(searchString, gradeId, true, true);
    }

    @Override
    public void handleSearchClick(String currentT, String gradeId) {
        if (currentLayout == SEARCH_LAYOUT) {
            // Already in result mode, so the query runs again with the stored grade id instead of
            // the one passed in.
            getCourseList(currentT, mGradeId, true, true);
        } else {
            handleSearch(currentT, gradeId);
        }
    }

    @Override
    public void handleSearchEtClick() {
        if (currentLayout == SEARCH_LAYOUT) {
            mView.showSearchTxt();
        }
    }

    @Override
    public void getCourseList(boolean refresh) {
        getCourseList(mCurrentSearch, mGradeId, refresh, false);
    }

    @Override
    public void handleBackPressed() {
        // In result mode, back returns to the history layout; in history mode it lets the view
        // close the screen.
        if (currentLayout == SEARCH_LAYOUT) {
            mView.showHistoryLayout(true);
            currentLayout = HISTORY_LAYOUT;
        }else {
            mView.superBackPressed();
        }
    }
}
