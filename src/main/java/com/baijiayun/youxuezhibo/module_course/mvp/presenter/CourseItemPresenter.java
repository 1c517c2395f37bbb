/*
 * Requests one page of the course list for a type and page number, and turns the result into view
 * states. On page 1, failures and empty results switch the whole page to the error or no-data
 * state. On later pages they show a toast and, except after a server failure, call
 * isLoadData(false). A non-empty page with fewer than 10 items is treated as the last one.
 */
package com.baijiayun.youxuezhibo.module_course.mvp.presenter;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.basic.utils.AppUtils;
import com.baijiayun.youxuezhibo.module_course.R;
import com.baijiayun.youxuezhibo.module_course.fragment.bean.CourseItemList;
import com.baijiayun.youxuezhibo.module_course.mvp.contract.CourseItemContranct;
import com.baijiayun.youxuezhibo.module_course.mvp.model.CourseItemModel;
import com.nj.baijiayun.logger.log.Logger;

import io.reactivex.disposables.Disposable;

import www.baijiayun.module_common.http.BJYNetObserver;

public class CourseItemPresenter extends CourseItemContranct.CourseItemPresenter {

    public CourseItemPresenter(CourseItemContranct.CourseItemView iView) {
        mView = iView;
        mModel = new CourseItemModel();
    }


    @Override
    public void getItemData(String type, int page) {
        HttpManager.getInstance().commonRequest(mModel.getItemData(type, page), new BJYNetObserver<Result<CourseItemList>>() {
            @Override
            public void onPreRequest() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Result<CourseItemList> courseItemListResult) {
                // A null result is handled like a network error: the full error view on page 1,
                // and a toast plus end of loading on later pages.
                if (courseItemListResult == null) {
                    if (page == 1) {
                        mView.showErrorData();
                    } else {
                        mView.showToastMsg(AppUtils.getContext().getResources().getString(R.string.common_network_error));
                        mView.isLoadData(false);
                    }
                } else {
                    // A non-empty list is delivered, and its size decides whether more can load.
                    // For example, 7 items gives isLoadData(false) and 10 gives true. A last page
                    // of exactly 10 therefore leads to one more request that returns empty and
                    // reaches the last-data toast.
                    if (courseItemListResult.getData().getList() != null && courseItemListResult.getData().getList().size() != 0) {
                        //加载数据
                        mView.SuccessData(courseItemListResult.getData().getList());
                        Logger.e("获取的大小" + courseItemListResult.getData().getList().size());
                        if (courseItemListResult.getData().getList().size() < 10) {
                            //没有数据了
                            mView.isLoadData(false);
                        } else {
                            mView.isLoadData(true);
                        }
                    } else {
                        //没有数据
                        if (page == 1) {
                            //在第一页的时候
                            mView.showNoData();
                        } else {
                            // An empty later page means the list is exhausted, so the toast is
                            // shown and further loading is switched off.
                            mView.showToastMsg("已是最后数据！");
                            mView.isLoadData(false);
                        }

                    }
                }
            }

            @Override
            public void onFail(ApiException e) {
                // Failures show only the error view or a toast; isLoadData is not called on this
                // path, unlike the null-result path.
                if (page == 1) {
                    //在第一页的时候
                    mView.showErrorData();
                } else {
                    mView.showToastMsg(AppUtils.getContext().getResources().getString(R.string.common_network_error));
                }
            }


            @Override
            public void onComplete() {

            }
        });
    }
}
