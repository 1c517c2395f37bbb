/*
 * Presenter for the home tab fragment: each method builds a request through MainTabModel, runs it
 * through HttpManager, and passes the parsed bean to one matching view callback. Only
 * getHomeTabList filters its result, dropping a null bean or a bean without data. The other
 * methods forward what they receive. Failures never reach the view; getHomeGradeList and
 * upUserInfo only log them. upUserInfo does not add its Disposable to the presenter's
 * subscriptions.
 */
package com.baijiayun.youxuezhibo.module_main.mvp.presenter;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.youxuezhibo.module_main.bean.AllTabBean;
import com.baijiayun.youxuezhibo.module_main.bean.ChangeUserBean;
import com.baijiayun.youxuezhibo.module_main.bean.CourseTypeBean;
import com.baijiayun.youxuezhibo.module_main.bean.HomeGradeBean;
import com.baijiayun.youxuezhibo.module_main.bean.HomeTabBean;
import com.baijiayun.youxuezhibo.module_main.mvp.contract.MainTabContract;
import com.baijiayun.youxuezhibo.module_main.mvp.module.MainTabModel;
import com.nj.baijiayun.logger.log.Logger;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import www.baijiayun.module_common.http.BJYNetObserver;

/**
 *  主界面fg的处理逻辑
 */
public class MainTabPresenter extends MainTabContract.IMainTabPresenter {



    /**
     * The view is kept in mView and a new MainTabModel in mModel, which every request method uses.
     */
    public MainTabPresenter(MainTabContract.IMainTabView homeTabFg){
        mView=homeTabFg;
        mModel=new MainTabModel();
    }


    @Override
    public void getHomeTabList(String type,String gradeId) {
        // These tab requests register their Disposable, so none answers a destroyed view, and show
        // no loading view. A failure never reaches the view; at most it is logged.
        HttpManager.getInstance().commonRequest(mModel.getHomeTabList(type,gradeId), new BJYNetObserver<HomeTabBean>() {

            @Override public void onPreRequest() {

            }

            @Override public void onSubscribe(Disposable d) {

                addSubscribe(d);
            }

            @Override public void onSuccess(HomeTabBean homeTabBean) {
                // An empty reply is dropped silently, so the view keeps its previous tab data
                // instead of getting a bean without data.
                if (homeTabBean!=null&&homeTabBean.getData()!=null){
                    mView.SuccessIndexData(homeTabBean);
                }

            }

            @Override public void onFail(ApiException e) {

            }

            @Override public void onComplete() {

            }


        });



    }

    @Override public void getHomeGradeList(String type,String noAll) {
        // type and noAll go to the model unchanged.
        HttpManager.getInstance().commonRequest(mModel.getHomeGradeList(type,noAll), new BJYNetObserver<AllTabBean>() {

            @Override public void onPreRequest() {

            }

            @Override public void onSubscribe(Disposable d) {

                addSubscribe(d);
            }

            @Override public void onSuccess(AllTabBean homeTabBean) {
                // Unlike getHomeTabList, this result is not null-checked, so the view callback has
                // to handle whatever bean arrives.
                mView.SuccessGradeDate(homeTabBean);

            }

            @Override public void onFail(ApiException e) {
                // The log entry carries no detail from the exception.
                Logger.e("onFail");

            }

            @Override public void onComplete() {

            }


        });

    }

    /**
     * 获取等二级页面标签
     * @param gradeId
     */
    @Override
    public void getHomeCourseTypeList(int type,int gradeId) {
        // type and gradeId go to the model unchanged.
        HttpManager.getInstance().commonRequest(mModel.getHomeCourseTypeList(type,gradeId), new BJYNetObserver<CourseTypeBean>() {


            @Override public void onPreRequest() {

            }

            @Override public void onSubscribe(Disposable d) {

                addSubscribe(d);
            }

            @Override public void onSuccess(CourseTypeBean courseTypeBean) {
                // The bean is forwarded unchecked, as in getHomeGradeList.
                mView.SuccessCourseTypeDate(courseTypeBean);

            }

            @Override public void onFail(ApiException e) {

            }

            @Override public void onComplete() {

            }


        });

    }

    @Override
    public void getSetGradeList(int type) {
        // The type goes to the model unchanged, and the response is forwarded as is.
        HttpManager.getInstance().commonRequest(mModel.getSetGradeList(type), new BJYNetObserver<HomeGradeBean>() {
            @Override public void onPreRequest() {

            }

            @Override public void onSubscribe(Disposable d) {

                addSubscribe(d);
            }

            @Override public void onSuccess(HomeGradeBean homeGradeBean) {
                mView.SucessGradeList(homeGradeBean);

            }

            @Override public void onFail(ApiException e) {

            }

            @Override public void onComplete() {

            }


        });



    }

    @Override
    public void upUserInfo(Map<String,String> map) {
        // The map goes to the model unchanged as the fields to update.
        HttpManager.getInstance().commonRequest(mModel.updateUserInfo(map), new BJYNetObserver<Result<ChangeUserBean>>() {
            @Override public void onPreRequest() {

            }

            // The Disposable is not added here, so this request is not in the presenter's
            // subscriptions like the other requests in this class.
            @Override public void onSubscribe(Disposable d) {

            }

            @Override public void onSuccess(Result<ChangeUserBean> userInfo) {
                Logger.d("changoeng更新年级成功");
                // Only the data part reaches the view; if the reply has no data, the view receives
                // null.
                mView.SucessUpUserInfo(userInfo.getData());
            }

            @Override public void onFail(ApiException e) {
                Logger.d("changoengApiException");

            }

            @Override public void onComplete() {

            }


        });
    }


}
