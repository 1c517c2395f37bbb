/*
 * Builds the learning page from two requests, today's live courses and the user's course list.
 * RxJava zip combines them into one Result, which is then run through HttpManager. The combined
 * Result gets data only when both replies report 200. The view gets the no-data state when the
 * course list is empty, and the whole page otherwise. getBjyToken fetches a video token for a
 * course id and the logged-in user's phone number.
 */
package com.baijiayun.youxuezhibo.module_main.mvp.presenter;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.youxuezhibo.module_main.bean.LiveCourseBean;
import com.baijiayun.youxuezhibo.module_main.bean.LiveItemBean;
import com.baijiayun.youxuezhibo.module_main.bean.MyLearnItemBean;
import com.baijiayun.youxuezhibo.module_main.bean.MyLearnPageBean;
import com.baijiayun.youxuezhibo.module_main.mvp.contract.MyLearnContract;
import com.baijiayun.youxuezhibo.module_main.mvp.module.MyLearnModel;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;

import java.util.List;

import www.baijiayun.module_common.bean.ListItemResult;
import www.baijiayun.module_common.bean.UserLoginBean;
import www.baijiayun.module_common.helper.AppUserInfoHelper;
import www.baijiayun.module_common.http.BJYNetObserver;
import www.baijiayun.module_common.videoplay.BjyTokenBean;

public class MyLearnPresenter extends MyLearnContract.MyLearPresenter {


    public MyLearnPresenter(MyLearnContract.MyLearnView iView) {
        mView=iView;
        mModel=new MyLearnModel();
    }
    @Override
    public void getLearnList(boolean refresh) {

        // The argument 0 goes to the model unchanged.
        Observable<ListItemResult<MyLearnItemBean>> myCourse=mModel.getCourseList(0);
        // Today is given as the current time in seconds, narrowed to int.
        Observable<Result<LiveCourseBean>> todayLive=mModel.getLiveCourse((int) (System.currentTimeMillis()/1000L));

        // zip waits for one item from each request and emits once both arrive; an error from
        // either ends the combined stream with that error.
        Observable<Result<MyLearnPageBean>> requestN= Observable.zip(todayLive, myCourse, new BiFunction<Result<LiveCourseBean>,ListItemResult<MyLearnItemBean>, Result<MyLearnPageBean> >() {
            @Override
            public Result<MyLearnPageBean>  apply(Result<LiveCourseBean> liveCourseResult, ListItemResult<MyLearnItemBean> courselisResult  ) throws Exception {

                Result<MyLearnPageBean> objectResult=new Result<>();

                // The live reply is checked through getStatus and the list reply through getCode.
                // For example, status 200 with code 401 yields a Result with neither status nor
                // data set.
                if (liveCourseResult.getStatus()==200&&courselisResult.getCode()==200){
                    objectResult.setStatus(200);
                    MyLearnPageBean page=new MyLearnPageBean();
                    // The live reply's data must not be null once its status is 200.
                    page.setLiveCourse(liveCourseResult.getData().getList());
                    page.setMyLearnList(courselisResult.getList());
                    objectResult.setData(page);
                }
                // A Result is always returned, because zip cannot emit null.
                return objectResult;


            }
        });


        HttpManager.getInstance().commonRequest(requestN, new BJYNetObserver<Result<MyLearnPageBean>>() {

            @Override public void onPreRequest() {
                // With refresh true no loading view is shown.
                if (!refresh){
                    mView.showLoadView();
                }

            }

            @Override public void onSubscribe(Disposable d) {
                addSubscribe(d);

            }

            @Override public void onSuccess(Result<MyLearnPageBean> dataResult) {
                // getData() is read directly; only the case where both replies are 200 sets it in
                // the zip step.
                List<MyLearnItemBean> dataList=dataResult.getData().getMyLearnList();
                // Emptiness is judged on the course list alone; live courses present with an empty
                // course list still give the no-data state.
                if (dataList==null||dataList.size()==0){
                    mView.showNoData();

                }else{
                    // The whole page goes to the view, so it receives both the live courses and
                    // the course list.
                    mView.dataSuccess(dataResult.getData());
                }

            }

            @Override public void onFail(ApiException e) {
                mView.showErrorData();

                mView.showToastMsg(e.getMessage());


            }

            @Override public void onComplete() {

            }


        });



    }

    @Override public void getBjyToken(int id, final LiveItemBean item) {
        // A logged-in user must exist, because the phone number is read from it without a check.
        UserLoginBean userLoginBean= AppUserInfoHelper.getInstance().getUserInfo();
        // The numeric id is sent as text, along with the user's phone number.
        HttpManager.getInstance().commonRequest(mModel.getBjyToken(String.valueOf(id),userLoginBean.getUserPhone() ), new BJYNetObserver<Result<BjyTokenBean>>() {



            @Override public void onPreRequest() {
                mView.showLoadV("请求中.....");
            }


            @Override public void onSubscribe(Disposable d) {
                addSubscribe(d);

            }

            @Override public void onSuccess(Result<BjyTokenBean> bjyTokenBeanResult) {
                mView.closeLoadV();
                // Only the token's data part reaches the view.
                mView.SuccessBjyToken(bjyTokenBeanResult.getData());
            }

            @Override public void onFail(ApiException e) {
                mView.closeLoadV();

                mView.showToastMsg(e.getMessage());
            }

            @Override public void onComplete() {

            }

        });
    }

}
