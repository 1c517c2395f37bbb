/*
 * Drives a paged list for an IMultiNewRefreshView: subclasses supply the request for a page number
 * and convert its result into a list, and getList sends the request for page mPage + 1 through
 * HttpManager. A refresh resets mPage to 0 first, so it asks for page 1, and each non-empty page
 * advances mPage by one. The outcome reaches the view as new rows, an empty or no-more state, an
 * error view, and a flag saying whether loading more stays enabled.
 */
package www.baijiayun.module_common.template.list;

import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import www.baijiayun.module_common.config.CommonUrlConfig;
import www.baijiayun.module_common.http.BJYNetObserver;

/** Pages a list 1-based for AbstractListAdapterFragment; subclasses give the request and the rows. */
public abstract class AbstractListPresenter<T> extends BasePresenter<IMultiNewRefreshView, BaseModel> {
    /** Pages loaded so far; the next request asks for mPage + 1. */
    protected int mPage = 0;

    public AbstractListPresenter(IMultiNewRefreshView view) {
        mView = view;
    }

    /**
     * May return null or an empty list; both count as no data.
     */
    public abstract List resultCovertToList(T result);

    public abstract Observable<T> getListObservable(int page);

    /** First load: page 1 with the loading view. */
    public void getList() {
        getList(true, true);
    }

    /** true starts again at page 1, false asks for the next page. */
    public void getList(boolean refresh) {
        getList(false, refresh);
    }

    private void getList(final boolean isFirst, final boolean refresh) {
        if (refresh) {
            // The reset happens before the request is built, so a refresh asks for page 1.
            mPage = 0;
        }
        HttpManager.getInstance().commonRequest(getListObservable(mPage + 1), new BJYNetObserver<T>() {
            @Override
            public void onPreRequest() {
                if (isFirst) {
                    mView.showLoadView();
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Registered with the presenter through addSubscribe so that the request is tied
                // to the presenter.
                addSubscribe(d);
            }

            @Override
            public void onSuccess(T result) {
                List list = resultCovertToList(result);
                if (list == null || list.size() == 0) {
                    // 首页无数据显示空页面，加载更多时提示没有更多
                    mView.loadFinish(false);
                    if (refresh) {
                        mView.showNoData();
                    } else {
                        mView.showNoMoreToast();
                    }
                    return;
                }
                // The counter moves only on a non-empty result. For example, after page 2 has
                // loaded mPage is 2 and load-more asks for 3; a failure or an empty answer leaves
                // it at 2.
                mPage += 1;
                mView.dataSuccess(list, refresh);
                // 满一页（10条）时允许继续加载
                mView.loadFinish(list.size() >= CommonUrlConfig.PAGE_LIMIT);
            }

            @Override
            public void onFail(ApiException e) {
                mView.loadFinish(false);
                // Only the first load switches to the error view; a failed refresh or load-more
                // just ends the loading.
                if (isFirst) {
                    mView.showErrorData();
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
