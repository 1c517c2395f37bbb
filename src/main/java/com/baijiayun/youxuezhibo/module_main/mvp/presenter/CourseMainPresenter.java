/*
 * Drives the course list screen: it loads the filter menus once and pages through course results
 * for the current filter selection. getFilterInfo zips three model calls into a CourseFilterSource
 * through filterZipper. The getItemData overloads all lead to a private pair that stores the
 * chosen CourseFilterResult in mResult, writes the page number into its parameter map and reports
 * the outcome to the view. mPage and mResult are the shared state: mPage counts pages received so
 * far, and mResult is reused for every load-more request.
 */
package com.baijiayun.youxuezhibo.module_main.mvp.presenter;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.basic.utils.AppUtils;
import com.baijiayun.youxuezhibo.module_main.R;
import com.baijiayun.youxuezhibo.module_main.bean.CourseClassifyData;
import com.baijiayun.youxuezhibo.module_main.bean.CourseFilterResult;
import com.baijiayun.youxuezhibo.module_main.bean.CourseFilterSource;
import com.baijiayun.youxuezhibo.module_main.bean.CourseItemListData;
import com.baijiayun.youxuezhibo.module_main.bean.CourseOptBean;
import com.baijiayun.youxuezhibo.module_main.bean.TeacherBean;
import com.baijiayun.youxuezhibo.module_main.mvp.contract.CourseItemContranct;
import com.baijiayun.youxuezhibo.module_main.mvp.module.CourseItemModel;
import com.nj.baijiayun.logger.log.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import www.baijiayun.module_common.bean.CourseFilterItem;
import www.baijiayun.module_common.bean.ListItemResult;
import www.baijiayun.module_common.http.BJYNetObserver;

public class CourseMainPresenter extends CourseItemContranct.CourseItemPresenter {

    //当前页
    private int mPage = 1;
    //是否已经获取过筛选
    private boolean initFinish = false;

    /**
     * Selection used for every page request until a new one is passed to getItemData. It starts
     * from defaultResult(3), so a list can load before the filter menus arrive.
     */
    private CourseFilterResult mResult = CourseFilterResult.defaultResult(3);

    public CourseMainPresenter(CourseItemContranct.CourseItemView iView) {
        mView = iView;
        mModel = new CourseItemModel();
    }
    /**
     * Combines the three zipped responses. filterList is built in a fixed order: course types at
     * index 0, teachers at 1 and free types at 2, each converted by changeToFilter, while the sort
     * options go to setSort on their own. A null option payload or a null list throws inside
     * apply, which turns the zipped stream into an error.
     */
    private Function3<Result<List<CourseClassifyData>>, Result<List<TeacherBean>>, Result<CourseOptBean>, CourseFilterSource> filterZipper =
            new Function3<Result<List<CourseClassifyData>>, Result<List<TeacherBean>>, Result<CourseOptBean>, CourseFilterSource>() {
                @Override
                public CourseFilterSource apply(Result<List<CourseClassifyData>> classifyResult,
                                                Result<List<TeacherBean>> teacherResult,
                                                Result<CourseOptBean> optResult) throws Exception {
                    CourseFilterSource source = new CourseFilterSource();
                    source.setClassify(classifyResult.getData());
                     CourseOptBean data = optResult.getData();

                    //排序
                    source.setSort(changeToFilter(data.getOrderByList(), new Function<CourseOptBean.OrderByListBean, CourseFilterItem>() {
                        @Override
                        public CourseFilterItem apply(CourseOptBean.OrderByListBean orderByListBean) {
                            return new CourseFilterItem(orderByListBean.getName(), orderByListBean.getOrder_by());
                        }
                    }));

                    //属性筛选
                     List<List<CourseFilterItem>>  filterList = new ArrayList<>();
                    //课程类型
                    filterList.add(changeToFilter(data.getCourseTypeList(), new Function<CourseOptBean.CourseTypeListBean, CourseFilterItem>() {
                        @Override
                        public CourseFilterItem apply(CourseOptBean.CourseTypeListBean courseTypeListBean) throws Exception {
                            return new CourseFilterItem(courseTypeListBean.getName(),courseTypeListBean.getCourse_type());
                        }
                    }));
                    //讲师
                    filterList.add(changeToFilter(teacherResult.getData(), new Function<TeacherBean, CourseFilterItem>() {
                        @Override
                        public CourseFilterItem apply(TeacherBean teacherBean) throws Exception {
                            return new CourseFilterItem(teacherBean.getName(),teacherBean.getTeacher_id());
                        }
                    }));
                    //是否免费
                    filterList.add(changeToFilter(data.getFreeTypeList(), new Function<CourseOptBean.FreeTypeListBean, CourseFilterItem>() {
                        @Override
                        public CourseFilterItem apply(CourseOptBean.FreeTypeListBean freeTypeListBean) throws Exception {
                            return new CourseFilterItem(freeTypeListBean.getName(),freeTypeListBean.getFree_type());
                        }
                    }));
                    source.setFilter(filterList);
                    return source;
                }
            };


    @Override
    public void getItemData(String type, String subject, String category, String is_vip, String is_free, String is_price, String keyword, int page) {
    }

    @Override
    public void getFilterInfo() {
        // Filters are fetched at most once per presenter. initFinish is set only in onSuccess, so
        // after a failure a later call, such as from retry, requests them again.
        if (initFinish) return;
        // zip waits for all three responses and fails as a whole if any one of them fails. The
        // requests run on the io scheduler, and the result is delivered on the main thread.
        Observable.zip(
                ((CourseItemModel)mModel).getCourseClassify(),
                ((CourseItemModel)mModel).getTeacherList(),
                ((CourseItemModel)mModel).getCourseOpt(),
                filterZipper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BJYNetObserver<CourseFilterSource>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSuccess(CourseFilterSource courseFilterSource) {
                        initFinish = true;
                        mView.initFilterDropView(courseFilterSource);
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.showErrorData();
                        mView.showToastMsg(e.getMessage());
                    }

                    @Override
                    public void onPreRequest() {

                    }
                });

    }

    @Override
    public void getItemData(boolean init, boolean showLoadV) {
        getItemData(mResult, init, showLoadV);
    }

    /**
     * Replaces the entry at index 1 of the current filter list with subjectId and reloads from
     * page one. Because the argument is an int literal, remove(1) removes by position rather than
     * the Integer value 1. Removing and then adding at the same index leaves the other positions
     * unchanged. The list must hold at least two entries, or remove throws.
     */
    @Override
    public void getItemData(int subjectId) {
         List<Integer> filter = mResult.getFilter();
        filter.remove(1);
        filter.add(1,subjectId);

        getItemData(mResult,true,true);
   }

    /**
     * The parameter shadows the field. The private overload then stores it as mResult, so later
     * load-more requests reuse this selection.
     */
    @Override
    public void getItemData(CourseFilterResult mResult) {
        getItemData(mResult,true,true);
    }

    /**
     * The filter request and the page request start independently; the page load does not wait for
     * the filter menus.
     */
    @Override
    public void retry() {
        if (!initFinish) {
            getFilterInfo();
        }
        getItemData(true, true);
    }

    private void getItemData(CourseFilterResult result, boolean init, boolean showLoadV) {
        // Starting a new list sets mPage to 0, so the request asks for page 1. Load-more keeps
        // mPage, so after two successful pages it asks for page 3.
        if(init){mPage=0;}

        mResult = result;

        // page is put into the map from getParamsMap, overwriting any page value already in it.
        Map<String, String> map = result.getParamsMap();
        map.put("page", String.valueOf(mPage + 1));
         getItemData(map, showLoadV);
    }

    private void getItemData(Map<String, String> map, final boolean showLoadV) {
        HttpManager.getInstance().commonRequest(((CourseItemModel)mModel).getItemData(map),new BJYNetObserver<ListItemResult<CourseItemListData>>() {

            @Override
            public void onPreRequest() {
                if (showLoadV) {
                    mView.showLoadView();
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSuccess(ListItemResult<CourseItemListData> courseItemListResult) {
                // mPage advances before the checks, so mPage == 1 below means this response was
                // the first page.
                mPage++;

                // A null body on the first page shows the error view. On later pages it shows a
                // network toast and stops further loading.
                if (courseItemListResult == null) {
                    if (mPage == 1) {
                        mView.showErrorData();
                    } else {
                        mView.showToastMsg(AppUtils.getContext().getResources().getString(R.string.common_network_error));
                        mView.isLoadData(false);
                    }
                } else {
                    if (courseItemListResult.getData().getList() == null || courseItemListResult.getData().getList().size() == 0) {
                        // 如果第一页就没有数据 显示无数据view
                        if (mPage == 1) {
                            mView.showNoData();

                        } else {
                            // An empty later page means the end was reached: a toast is shown and
                            // load-more is turned off.
                            mView.showToastMsg("已是最后数据！");
                            mView.isLoadData(false);
                        }

                    } else {
                        mView.SuccessData(courseItemListResult.getData().getList(), mPage == 1);
                        Logger.e("获取的大小111"+courseItemListResult.getData().getList().size());
                        // Fewer than 10 rows is treated as the last page. For example, 8 rows
                        // disables load-more, while 10 or more keeps it enabled.
                        if (courseItemListResult.getData().getList().size() <10) {
                            mView.isLoadData(false);
                        } else {
                            mView.isLoadData(true);
                        }
                    }
                }

            }

            @Override
            public void onFail(ApiException e) {
                // mPage is only incremented on success, so 0 means the first page failed
                if (mPage == 0) {
                   mView.showErrorData();
                } else {
                   // A later-page failure keeps the rows already shown and only toasts. mPage is
                   // unchanged, so the next load-more asks for the same page again.
                   mView.showToastMsg(AppUtils.getContext().getResources().getString(R.string.common_network_error));
                }

            }
        });
    }


    /**
     * Converts each source item with changeFunc. An item whose conversion throws is logged and
     * left out, so the result can be shorter than the input. A null input list throws
     * NullPointerException from the loop, and it propagates to the caller.
     */
    private  <F>  List<CourseFilterItem> changeToFilter(List<F> originFilter,Function<F,CourseFilterItem> changeFunc){
        ArrayList<CourseFilterItem> filterBeans = new ArrayList<>();
        for (F  bean : originFilter) {
            try {
                filterBeans.add(changeFunc.apply(bean));
            }catch (Exception e){
                Logger.e("the originFilter can not be change to " + CourseFilterItem.class.getCanonicalName());
            }
        }
        return filterBeans;
    }


}
