/*
 * Drives a teacher list filtered by a two-level category tree. getClassifyInfo loads the
 * categories, shows them and auto-selects the first top-level one. That selection pushes its
 * children to the view as the second level and loads that category's list through the base
 * getList. Each page is built by getListObservable, which passes the page position, flag and
 * currentFilterId to the model. retry reloads the categories if they never arrived, otherwise the
 * last selected category's list.
 */
package com.baijiayun.youxuezhibo.module_teacher.presenter;

import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.youxuezhibo.module_teacher.bean.TeacherClassifyBean;
import com.baijiayun.youxuezhibo.module_teacher.bean.TeacherInfoBean;
import com.baijiayun.youxuezhibo.module_teacher.contract.TeacherListContract;
import com.baijiayun.youxuezhibo.module_teacher.model.TeacherListModel;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import www.baijiayun.module_common.bean.ListResult;
import www.baijiayun.module_common.http.BJYNetObserver;
import www.baijiayun.module_common.template.multirefresh.RefreshList;

public class TeacherListPresenter extends TeacherListContract.ATeacherListPresenter<ListResult<TeacherInfoBean>> {
    /**
     * selectClassifyId is the last chosen category; currentFilterId is set only by
     * getTeacherList(int, int) and read on every page fetch, so later category selections keep the
     * last filter.
     */
    private int selectClassifyId, currentFilterId;
    /**
     * Null until the category request succeeds; retry uses that to choose what to reload.
     */
    private List<TeacherClassifyBean> classifyList;

    public TeacherListPresenter(TeacherListContract.ITeacherListView view) {
        super(view);
        mModel = new TeacherListModel();
    }


    @Override
    public Observable<RefreshList<TeacherInfoBean>> getListObservable(int pos, int flag) {
        // The cast through a raw Observable only relabels the model's stream type; as an unchecked
        // cast it converts nothing at runtime.
        return (Observable<RefreshList<TeacherInfoBean>>) (Observable) mModel.getTeacherList(pos, flag, currentFilterId);
    }

    @Override
    public void getClassifyInfo() {
        HttpManager.getInstance().commonRequest(mModel.getClassifyInfo(), new BJYNetObserver<ListResult<TeacherClassifyBean>>() {
            @Override
            public void onPreRequest() {
                mView.showLoadView();
            }

            @Override
            public void onSuccess(ListResult<TeacherClassifyBean> teacherFilterBeanResult) {
                classifyList = teacherFilterBeanResult.getList();
                mView.onClassifySuccess(classifyList);
                // With no categories the view still receives the (possibly null) list, but nothing
                // is selected and no teacher list is requested.
                if (classifyList != null && classifyList.size() > 0) {
                    selectFirstClassify(classifyList.get(0));
                }
            }

            @Override
            public void onFail(ApiException e) {
                mView.showErrorData();
                // The error state is shown first, then the exception message is passed to
                // showLoadV.
                mView.showLoadV(e.getMessage());
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getTeacherList(int classifyId, int filterId) {
        // Stored before getList so the observable built for this request already uses the new
        // filter.
        currentFilterId = filterId;
        getList(classifyId);
    }

    @Override
    public void getTeacherList() {
        getTeacherList(0, 0);
    }

    @Override
    public void selectFirstClassify(TeacherClassifyBean item) {
        // Selecting a top-level item replaces the second-level list with its children; the raw
        // List cast bridges the child list's element type.
        mView.showSecondClassifyView((List) item.getChild());
        selectClassifyId = item.getId();
        getList(selectClassifyId);
    }

    @Override
    public void selectSecondClassify(TeacherClassifyBean item) {
        // Second-level selection changes only the category id; the shown second-level list stays
        // as it is.
        selectClassifyId = item.getId();
        getList(selectClassifyId);
    }


    @Override
    public void retry() {
        if (classifyList == null) {
            getClassifyInfo();
        } else {
            getList(selectClassifyId);
        }
    }


}
