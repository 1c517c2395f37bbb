/*
 * Loads the home feed by zipping the banner request with one page of course index data. Both
 * results are flattened into one list of WrapIndexBean rows, each tagged with a view type for the
 * adapter. The banner row comes first, and only on a first load that asks for it; course rows
 * follow, one per index entry. Results, failures and the loading view are reported through
 * MainItemContact.IMainItemView.
 */
package com.baijiayun.youxuezhibo.module_main.mvp.presenter;

import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.youxuezhibo.module_main.bean.IndexBean;
import com.baijiayun.youxuezhibo.module_main.bean.WrapIndexBean;
import com.baijiayun.youxuezhibo.module_main.factory.MainViewTypeFactory;
import com.baijiayun.youxuezhibo.module_main.mvp.contract.MainItemContact;
import com.baijiayun.youxuezhibo.module_main.mvp.module.MainItemModel;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.List;

import www.baijiayun.module_common.bean.HomeBannerBean;
import www.baijiayun.module_common.http.BJYNetObserver;

public class MainItemPresenter extends MainItemContact.IMainItemPresenter {

    public MainItemPresenter(MainItemContact.IMainItemView iView) {
        mView = iView;
        mModel = new MainItemModel();
    }

    @Override
    public void getHomeData(int bannerType, String page, String gradeId, String subjectId, String tittle, String courseType,boolean isbanner,boolean loadmore) {
        // zip emits only when both requests succeed, so a banner failure also discards the course
        // page and ends in onFail. The banner is fetched even when loadmore or a false isbanner
        // means it will be dropped. The page size is fixed at 15.
        Observable observable = Observable.zip(
                mModel.getBanner(bannerType),
                mModel.getHomePageData(page,"15",gradeId,subjectId,tittle,courseType),
                new BiFunction<HomeBannerBean,IndexBean, List<WrapIndexBean>>() {

                    @Override
                    public List<WrapIndexBean> apply(HomeBannerBean homeBannerBean, IndexBean indexBean) throws Exception {
                        List<WrapIndexBean> list = new ArrayList<>();
                        // Example: a first screen with isbanner true gives [banner, course
                        // rows...], while a load-more call gives course rows only for the view to
                        // append.
                        if(!loadmore&&isbanner) {
                            WrapIndexBean wrapIndexBean = new WrapIndexBean();
                            wrapIndexBean.setBannerBean(homeBannerBean.getData());
                            wrapIndexBean.setViewType(MainViewTypeFactory.VIEW_TYPE_BANNER_ITEM);
                            list.add(wrapIndexBean);
                        }
                        // A null index yields just the banner row or an empty list. When indexBean
                        // is present, its getData() is read without a null check.
                        if (indexBean != null) {
                            for (int i = 0; i < indexBean.getData().size(); i++) {
                            WrapIndexBean temp = new WrapIndexBean();
                            temp.setIndexBean(indexBean.getData().get(i));
                            temp.setViewType(MainViewTypeFactory.VIEW_TYPE_COURSE_ITEM);
                                list.add(temp);
                            }

                        }
                        return list;
                    }
                });

        HttpManager.getInstance().commonRequest(observable, new BJYNetObserver<List<WrapIndexBean>>() {
                    @Override
                    public void onSuccess(List<WrapIndexBean> indexBeans) {
                        mView.closeLoadV();
                        mView.SucessIndex(indexBeans);
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.closeLoadV();
                        mView.showErrorData();
                    }

                    @Override
                    public void onPreRequest() {
                        // Load-more calls skip the full-screen loading view. closeLoadV still runs
                        // on success, on failure and on completion.
                        if (mView != null&&!loadmore) {
                            mView.showLoadView();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onComplete() {
                        mView.closeLoadV();
                    }
                }
        );
    }
}
