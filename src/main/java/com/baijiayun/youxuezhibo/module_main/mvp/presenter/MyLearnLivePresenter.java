/*
 * Loads live courses for a chosen day and keeps a per-month cache of the days that have courses,
 * so the calendar view can mark them. The date-based entry point checks that cache and the last
 * month asked for to decide whether a request is needed. Each request sends that day's courses to
 * the view and then records the month's day list through handleMouthCourseGet. getBjyVideoToken is
 * a separate request whose token goes to the view.
 */
package com.baijiayun.youxuezhibo.module_main.mvp.presenter;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.basic.utils.TimeUtils;
import com.baijiayun.youxuezhibo.module_main.bean.LiveCourseBean;
import com.baijiayun.youxuezhibo.module_main.mvp.contract.MyLearnLiveContranct;
import com.baijiayun.youxuezhibo.module_main.mvp.module.MyLearnModel;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import www.baijiayun.module_common.http.BJYNetObserver;
import www.baijiayun.module_common.videoplay.BjyTokenBean;

public class MyLearnLivePresenter extends MyLearnLiveContranct.IMyLearnLivePresenter {

    // key 是月份 value 是有课程的天
    private Map<String,List<String>>mMouthCourse= new HashMap<>();
    //当前月份
    private String mCurrentMount;

    public MyLearnLivePresenter(MyLearnLiveContranct.IMyLearnLiveView iView) {
        mView=iView;
        mModel=new MyLearnModel();
    }
    @Override
    public void getLiveCourseList() {
        // The current time in seconds is narrowed to int, the same unit the timestamp overload
        // expects.
        getLiveCourseList((int) (System.currentTimeMillis()/1000L));
    }

    @Override
    public void getLiveCourseList(int year,int month, int day) {
        //获取当前月份
        Calendar calendar=Calendar.getInstance();
        // Calendar months start at 0, so month 3 (March) is set as 2; the day and year stay as
        // given.
        calendar.set(year,month-1,day);
        // This key comes from TimeUtils.getMonth, the same call handleMouthCourseGet uses, so
        // lookups here match the keys stored there.
        String month_string=TimeUtils.getMonth(calendar.getTimeInMillis()/1000);

        // null means no request for this month has stored a day list yet.
        List<String> list=mMouthCourse.get(month_string);
        //判断月份是否变化
        if (!month_string.equals(mCurrentMount)){
            mCurrentMount=month_string;
            // When the month changes, the cached days are shown at once and the request below
            // refreshes that day's courses.
            if (list!=null){
                mView.setMouthCourseList(list);
            }
            getLiveCourseList(TimeUtils.getTimeInSecond(year,month,day));

        }else{
            //先判断这天有没有课程
            String day_string=TimeUtils.getDate(calendar.getTimeInMillis()/1000L);

            // A request is made when the month is uncached or the day string equals one of the
            // cached entries. For example, if the cached March list does not contain the chosen
            // day, no request is sent.
            if (list==null||list.contains(day_string)){
                getLiveCourseList(TimeUtils.getTimeInSecond(year,month,day));
            }else{
                // null tells the view the day has no courses, with no network call.
                mView.setCurrentCourseInfo(null);
            }
        }


    }

    /**
     * Takes a time in seconds. The same value later picks the month key under which the reply's
     * day list is cached.
     */
    public void getLiveCourseList(int timeStamp) {
        HttpManager.getInstance().commonRequest(mModel.getLiveCourse(timeStamp), new BJYNetObserver<Result<LiveCourseBean>>() {
            @Override public void onPreRequest() {
                mView.showLoadV();
            }

            @Override public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override public void onSuccess(Result<LiveCourseBean> smsCodeBeanResult) {
                // The loading view closes before the data is applied; onComplete closes it again.
                mView.closeLoadV();
                LiveCourseBean liveCourseBean=smsCodeBeanResult.getData();
                // The reply must carry data, because liveCourseBean is dereferenced without a
                // check.
                mView.setCurrentCourseInfo(liveCourseBean.getList());
                // The month is taken from the requested timestamp, not from the reply.
                handleMouthCourseGet(timeStamp,liveCourseBean.getTimeList());
            }

            @Override public void onFail(ApiException e) {
                // The error message is shown as a toast before the view switches to its error
                // state.
                mView.showToastMsg(e.getMessage());
                mView.showErrorData();
                mView.closeLoadV();
            }

            @Override public void onComplete() {
                mView.closeLoadV();

            }


        });
    }

    @Override
    public void getBjyVideoToken(String chapter_id, String mobile) {
        HttpManager.getInstance().commonRequest(mModel.getBjyToken(chapter_id,mobile), new BJYNetObserver<Result<BjyTokenBean>>() {


            @Override public void onPreRequest() {
                // The loading view shows a fixed text while the token is fetched.
                mView.showLoadV("请求中.....");
            }


            @Override public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override public void onSuccess(Result<BjyTokenBean> bjyTokenBeanResult) {
                mView.closeLoadV();
                BjyTokenBean bjyTokenBean=bjyTokenBeanResult.getData();
                mView.SuccessBjyToken(bjyTokenBean);
            }

            @Override public void onFail(ApiException e) {
                mView.closeLoadV();
                mView.showToastMsg(e.getMessage());

            }

            @Override public void onComplete() {

            }

        });
    }

    //处理一个月的课程
    private void handleMouthCourseGet(int timeStamp,List<String> mouthCourse){
        String month=TimeUtils.getMonth(timeStamp);
        // A missing list is stored as an empty list. The month then counts as cached with no
        // course days, so later days in that month return null without a request.
        if (mouthCourse==null){
            mouthCourse=new ArrayList<>();
        }
       // put returns the previous list, so null here means this is the month's first stored list.
       List<String> oldList= mMouthCourse.put(month,mouthCourse);

       //该月首次获取且有课程时,设置到视图
        if (oldList==null&&mouthCourse!=null&&mouthCourse.size()>0){
            mView.setMouthCourseList(mouthCourse);
        }

    }
}
