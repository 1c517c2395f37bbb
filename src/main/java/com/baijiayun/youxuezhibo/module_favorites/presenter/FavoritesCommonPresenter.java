/*
 * Loads one favorites category page by page and reports each outcome to the view. The int overload
 * stores the category and restarts at page 1 with the loading view. The two-flag overload serves
 * refresh and load-more for that stored category. mPage counts the pages already loaded, so each
 * request asks for mPage + 1.
 */
package com.baijiayun.youxuezhibo.module_favorites.presenter;

import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.youxuezhibo.module_favorites.bean.CourseInfoBean;
import com.baijiayun.youxuezhibo.module_favorites.contact.FavoritesCommonContact;
import com.baijiayun.youxuezhibo.module_favorites.model.FavoritesModel;

import io.reactivex.disposables.Disposable;

import java.util.List;

import www.baijiayun.module_common.bean.ListItemResult;
import www.baijiayun.module_common.config.CommonUrlConfig;
import www.baijiayun.module_common.http.BJYNetObserver;

public class FavoritesCommonPresenter extends FavoritesCommonContact.IFavoritesCommonPresenter {

    /**
     * Raised only on a non-empty success, so a failed or empty request retries the same page;
     * after two pages it is 2 and load-more asks for page 3.
     */
    private int mPage = 0;
    /**
     * Zero until getFavoritesList(int) runs; every request sends it as the type.
     */
    private int mType;

    public FavoritesCommonPresenter(FavoritesCommonContact.IFavoritesCommonView mView) {
        this.mView = mView;
        mModel = new FavoritesModel();
    }

    @Override
    public void getFavoritesList(int type) {
        mType = type;
        getFavoritesList(true,true);
    }

    @Override
    public void getFavoritesList(final boolean showLoadView, final boolean isRefresh) {
        if (isRefresh) {
            // Resetting to 0 makes a refresh request page 1, and isRefresh later tells the view to
            // replace rather than append.
            mPage = 0;
        }
        HttpManager.getInstance().commonRequest(mModel.getFavoriteList(mType, mPage + 1),
                new BJYNetObserver<ListItemResult<CourseInfoBean>>() {
                    @Override
                    public void onPreRequest() {
                        if (showLoadView) {
                            mView.showLoadView();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the subscription with the presenter base class through
                        // addSubscribe.
                        addSubscribe(d);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSuccess(ListItemResult<CourseInfoBean> courseInfoBeanListResult) {
                        List<CourseInfoBean> list = courseInfoBeanListResult.getList();
                        // An empty first load or refresh shows the empty state. An empty load-more
                        // only stops paging.
                        if (list == null || list.size() == 0) {
                            if (showLoadView || isRefresh) {
                                mView.showNoData();
                            }
                            // loadFinish runs only when no loading view was shown, that is for
                            // refresh and load-more calls.
                            if (!showLoadView) {
                                mView.loadFinish(false);
                            }
                        } else {
                            mPage++;
                            mView.dataSuccess(list, isRefresh);
                            // A page whose size equals PAGE_LIMIT may have more after it, so
                            // load-more stays available; any shorter page passes false.
                            mView.loadFinish(list.size() == CommonUrlConfig.PAGE_LIMIT);
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // A failure ends any running gesture and then shows the error state, even
                        // when earlier pages were on screen.
                        mView.loadFinish(false);
                        mView.showErrorData();
                    }
                });
    }
}
