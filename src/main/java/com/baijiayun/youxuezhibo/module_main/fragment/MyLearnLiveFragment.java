/*
 * Shows a month calendar of the user's live lessons and lists the lessons of the chosen day.
 * onCreateViewLazy sets the multi-status container, then initView finds the views and sets the
 * calendar range, then registerListener wires the calendar, arrow buttons, adapter button and
 * RxBus. Selecting a day asks the presenter for that day's lessons, and setCurrentCourseInfo fills
 * the list. setMouthCourseList marks days on the calendar. A lesson button requests a video token,
 * and SuccessBjyToken plays it. The pre-month arrow reads mSelectedYear and mSelectedMonth, which
 * only the month-change listener updates.
 */
package com.baijiayun.youxuezhibo.module_main.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.basic.widget.MultipleStatusView;
import com.baijiayun.youxuezhibo.module_main.R;
import com.baijiayun.youxuezhibo.module_main.adapter.MyLearnLiveAdapter;
import com.baijiayun.youxuezhibo.module_main.bean.LiveItemBean;
import com.baijiayun.youxuezhibo.module_main.mvp.contract.MyLearnLiveContranct;
import com.baijiayun.youxuezhibo.module_main.mvp.presenter.MyLearnLivePresenter;
import com.haibin.calendarview.CalendarView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import www.baijiayun.module_common.fragment.BjyMvpFragment;
import www.baijiayun.module_common.helper.AppUserInfoHelper;
import www.baijiayun.module_common.taskBean.RxMessageBean;
import www.baijiayun.module_common.videoplay.BjyTokenBean;
import www.baijiayun.module_common.videoplay.VideoPlayHelper;

/**
 * The presenter comes from onCreatePresenter, and the view methods below are the callbacks the
 * contract defines.
 */
public class MyLearnLiveFragment extends BjyMvpFragment<MyLearnLiveContranct.IMyLearnLivePresenter> implements MyLearnLiveContranct.IMyLearnLiveView {

    private TextView mSelectedMonthTxt;
    private ImageView mPreMonthImg;
    private ImageView mNextMonthImg;
    private CalendarView mCalendarView;
    private RecyclerView mRecyclerView;
    private LinearLayout mEmptyLayout;

    private MyLearnLiveAdapter mAdapter;
    private TextView mDateTv;
    private TextView mCourseNumTv;
    /**
     * Both stay 0 until the first onMonthChange callback; while they are 0 the pre-month arrow
     * does nothing.
     */
    private int mSelectedYear;
    private int mSelectedMonth;


    private MultipleStatusView multipleStatusView;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // initView must run after this, because the calendar and list views live in the content
        // layout set on the MultipleStatusView.
        setContentView(R.layout.common_multi_status_layout);
        initView();
        // Listeners are attached here, after initView, because they need mCalendarView, the arrow
        // images and mAdapter to be non-null.
        registerListener();
    }

    @Override
    public void initView() {
        super.initView();
        multipleStatusView = ((MultipleStatusView) getViewById(R.id.multiplestatusview));
        multipleStatusView.setContentViewResId(R.layout.main_mylear_live_layout);

        mCalendarView = findViewById(R.id.calendarView);
        mSelectedMonthTxt = findViewById(R.id.selected_month_txt);
        mPreMonthImg = findViewById(R.id.pre_month_img);
        mNextMonthImg = findViewById(R.id.next_month_img);
        mRecyclerView = findViewById(R.id.recyclerView);
        mEmptyLayout = getViewById(R.id.empty_layout);
        mDateTv = getViewById(R.id.calendar_date_tv);
        mCourseNumTv = getViewById(R.id.calendar_course_num);
        mAdapter = new MyLearnLiveAdapter(mActivity);
        mRecyclerView.setAdapter(mAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(layoutManager);
        final Calendar instance = Calendar.getInstance();
        int curYear = instance.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to match the calendar view's 1-based months;
        // for example, the fourth month reads as 3 and becomes 4.
        int curMonth = instance.get(Calendar.MONTH) + 1;
        // The calendar can't scroll before the current month, and its last month is month 12 of
        // 2030.
        mCalendarView.setRange(curYear, curMonth, 2030, 12);
        mCalendarView.scrollToCurrent(false);

        // 设置RecyclerView 布局
        layoutManager.setSmoothScrollbarEnabled(true);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);

    }

    @Override
    protected void registerListener() {
        mCalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // Keeps the header text and the stored year and month in step with the visible
                // page.
                mSelectedMonthTxt.setText(getString(R.string.main_my_learn_date, year, month));
                mSelectedYear = year;
                mSelectedMonth = month;
            }
        });


        mCalendarView.setOnDateSelectedListener(new CalendarView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                // Month and day come from the calendar view and are already 1-based, so they are
                // passed on unchanged.
                mPresenter.getLiveCourseList(calendar.getYear(), calendar.getMonth(), calendar.getDay());
                mDateTv.setText(calendar.getMonth() + "月" + calendar.getDay() + "号");
            }
        });


        mPreMonthImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls back only when the shown month is after the current month. For example,
                // with current month 5 and shown month 6 of the same year it scrolls, but at month
                // 5 it stays.
                if (mSelectedYear > mCalendarView.getCurYear() || (mSelectedYear == mCalendarView.getCurYear() && mSelectedMonth > mCalendarView.getCurMonth())) {
                    mCalendarView.scrollToPre();
                }
            }
        });

        mNextMonthImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCalendarView.scrollToNext();
            }
        });

        mAdapter.setOnButtonClickListener(new MyLearnLiveAdapter.OnButtonClickListener() {
            @Override
            public void onClickListener(LiveItemBean item) {
                // The chapter id is sent as a string, together with the logged-in user's phone
                // number.
                mPresenter.getBjyVideoToken(String.valueOf(item.getCourse_chapter_id()), AppUserInfoHelper.getInstance().getUserInfo().getUserPhone());
            }
        });

        RxBus.getInstanceBus().registerRxBus(this, RxMessageBean.class, new Consumer<RxMessageBean>() {
            @Override
            public void accept(RxMessageBean rxMessageBean) throws Exception {
                // Message type 1002 triggers a reload through the presenter's no-argument call.
                if (rxMessageBean.getMessageType() == 1002) {
                    mPresenter.getLiveCourseList();//刷新学习数据
                }
            }
        });

    }


    @Override
    protected MyLearnLiveContranct.IMyLearnLivePresenter onCreatePresenter() {
        return new MyLearnLivePresenter(this);
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }

    @Override
    public void showLoadView() {
        multipleStatusView.showLoading();
    }

    @Override
    public void showNoNetWork() {
        multipleStatusView.showNoNetwork();
    }

    @Override
    public void showNoData() {
        multipleStatusView.showEmpty();
    }

    @Override
    public void showErrorData() {
        multipleStatusView.showError();
    }

    @Override
    public void setCurrentCourseInfo(List<LiveItemBean> dayCourseList) {
        // The content view is shown in both branches, so an empty day shows this fragment's own
        // empty layout rather than the MultipleStatusView empty state.
        multipleStatusView.showContent();
        if (dayCourseList == null || dayCourseList.size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            mEmptyLayout.setVisibility(View.VISIBLE);
            // With no lessons the count label falls back to a fixed caption, and the date label is
            // hidden.
            mCourseNumTv.setText("当日课程");
            mDateTv.setVisibility(View.GONE);
        } else {
            mDateTv.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mEmptyLayout.setVisibility(View.GONE);
            mAdapter.addAll(dayCourseList, true);
            // For example, a list of 3 items gives the label "当天3节课".
            mCourseNumTv.setText("当天" + dayCourseList.size() + "节课");
        }
    }


    @Override
    public void setMouthCourseList(List<String> timeList) {
        List<com.haibin.calendarview.Calendar> calendarList = new ArrayList<>();
        for (String item : timeList) {
            // Each item is split on '-' into year, month and day. An item with fewer than three
            // parts throws ArrayIndexOutOfBoundsException, and a non-numeric part throws
            // NumberFormatException.
            String[] regexTime = item.split("-");
            com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
            calendar.setYear(Integer.parseInt(regexTime[0]));
            calendar.setMonth(Integer.parseInt(regexTime[1]));
            calendar.setDay(Integer.parseInt(regexTime[2]));
            calendarList.add(calendar);
        }
        // The parsed days become the calendar's scheme dates, which replaces the marks as a whole
        // set.
        mCalendarView.setSchemeDate(calendarList);

    }

    @Override
    public void SuccessBjyToken(BjyTokenBean data) {
        VideoPlayHelper.playVideo(data);
    }
}
