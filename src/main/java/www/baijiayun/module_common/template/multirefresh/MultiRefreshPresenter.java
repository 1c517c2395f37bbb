/*
 * Drives paged list loading for an IMultiRefreshView: it asks subclasses for an Observable of one
 * page, runs it through HttpManager and turns the outcome into view calls. mPage counts pages
 * loaded so far and mType keeps the list type from the first load, so refresh and load-more
 * requests use the same type. A first load can show the loading, empty and error screens; later
 * loads only end the refresh or load-more.
 */
package www.baijiayun.module_common.template.multirefresh;

import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import www.baijiayun.module_common.config.CommonUrlConfig;
import www.baijiayun.module_common.http.BJYNetObserver;

public abstract class MultiRefreshPresenter<T, R extends RefreshList<T>, V extends IMultiRefreshView<T>, M extends BaseModel> extends BasePresenter<V, M> {
    /**
     * Pages already loaded; each request asks for mPage + 1, so the page numbers sent start at 1.
     */
    protected int mPage = 0;

    public MultiRefreshPresenter(V v) {
        this.mView = v;
    }

    public void getList(boolean isRefresh) {
        // true restarts at page 1, false asks for the next page. Neither shows the loading view.
        getList(false, isRefresh,mType);
    }

    /**
     * Set only by getList(int); if getList(boolean) runs first, type 0 is sent.
     */
    private int mType ;

    public void getList( int type) {
        mType = type ;
        getList(true, true,type);
    }


    private void getList(boolean isFirst, boolean isRefresh, int type) {
        // Example: after two successful pages mPage is 2 and load-more asks for page 3, while a
        // refresh resets it to 0 and asks for page 1.
        if (isRefresh) {
            mPage = 0;
        }
        HttpManager.getInstance().commonRequest(getListObservable(mPage + 1, type), new BJYNetObserver<RefreshList<T>>() {
            @Override
            public void onPreRequest() {
                if (isFirst) {
                    mView.showLoadView();

                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onSuccess(RefreshList<T> result) {
                List<T> list = result.getList();
                if (list == null || list.size() == 0) {
                    //无数据：首次加载显示空页面，加载更多时停止加载
                    if (isFirst) {
                        mView.showNoData();
                        mView.showNoMoreToast();
                    } else {
                        // This branch also covers a pull-to-refresh that returns nothing: isFirst
                        // is false, so the current items stay and only the loading ends.
                        mView.loadFinish(false);
                    }
                } else {
                    // mPage advances only on a non-empty page, so an empty load-more asks for the
                    // same page next time.
                    mPage += 1;
                    mView.dataSuccess(list, isRefresh);
                    // 满一页（10条）时允许继续加载更多
                    mView.loadFinish(list.size() == CommonUrlConfig.PAGE_LIMIT);
                }
            }

            @Override
            public void onFail(ApiException e) {
                // mPage is untouched on failure, so the next load-more asks for the same page
                // again.
                mView.loadFinish(false);
                if (isFirst) {
                    mView.showErrorData();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * page is 1-based; type is the value last given to getList(int), or 0 before it.
     */
    public abstract Observable<RefreshList<T>> getListObservable(int page, int type);
}
