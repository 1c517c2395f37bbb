/*
 * Builds a learning page with two lists, the user's courses and today's live sessions, both filled
 * from one presenter call inside a multi-state status view, next to a separate panel that asks the
 * user to log in. initLoginView picks which of the two is visible from the stored user info and
 * starts a load only when a user is present; it runs on first layout and again when RxBus login or
 * message events arrive. Every load goes through getLearnList, whose flag tells the presenter
 * whether a pull gesture caused it. Results come back through dataSuccess, which fills both
 * adapters, the today counter and the no-live hint, and through SuccessBjyToken, which starts
 * playback for a live item once the presenter has fetched its token.
 */
package com.baijiayun.youxuezhibo.module_main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.basic.utils.DensityUtil;
import com.baijiayun.basic.widget.CommonLineDividerDecoration;
import com.baijiayun.basic.widget.MultipleStatusView;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.youxuezhibo.module_main.R;
import com.baijiayun.youxuezhibo.module_main.adapter.MyLearnAdapter;
import com.baijiayun.youxuezhibo.module_main.adapter.TodayLiveAdapter;
import com.baijiayun.youxuezhibo.module_main.bean.LiveItemBean;
import com.baijiayun.youxuezhibo.module_main.bean.MyLearnItemBean;
import com.baijiayun.youxuezhibo.module_main.bean.MyLearnPageBean;
import com.baijiayun.youxuezhibo.module_main.mvp.contract.MyLearnContract;
import com.baijiayun.youxuezhibo.module_main.mvp.presenter.MyLearnPresenter;
import com.baijiayun.youxuezhibo.module_main.ui.LearnCalendarActivity;
import com.baijiayun.youxuezhibo.module_main.ui.MainActivity;
import com.nj.baijiayun.refresh.SmartRefreshLayout;
import com.nj.baijiayun.refresh.api.RefreshLayout;
import com.nj.baijiayun.refresh.listener.OnRefreshListener;

import io.reactivex.functions.Consumer;

import www.baijiayun.module_common.fragment.BjyMvpFragment;
import www.baijiayun.module_common.helper.AppUserInfoHelper;
import www.baijiayun.module_common.helper.RefreshUtils;
import www.baijiayun.module_common.taskBean.RxLoginBean;
import www.baijiayun.module_common.taskBean.RxMessageBean;
import www.baijiayun.module_common.taskBean.RxOrderMessage;
import www.baijiayun.module_common.videoplay.BjyTokenBean;
import www.baijiayun.module_common.videoplay.VideoPlayHelper;

public class MyLearnFragment extends BjyMvpFragment<MyLearnPresenter> implements MyLearnContract.MyLearnView {

    /**
     * Request code for the chapter screen, which is started for a result through mActivity, so its
     * reply comes back to the activity with code 21.
     */
    public static final int REQ_CHAPTER = 21;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView todayLiveRecyclerView, myCourseRecyclerView;
    private TodayLiveAdapter todayLiveAdapter;
    private MyLearnAdapter myCourseAdapter;
    private TextView noLiveTv;
    private MultipleStatusView mMultipleStatusView;
    private TopBarView mTopBarView;
    private TextView mLoginTxt, todayCourseCountTv, emptyTv;
    private LinearLayout mNoLoginLayout;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.main_mylearn_layout);
        initView();
        registerListener();
    }

    @Override
    public void initView() {
        super.initView();

        mMultipleStatusView = getViewById(R.id.multiplestatusview);
        mNoLoginLayout = getViewById(R.id.no_login_layout);
        mLoginTxt = getViewById(R.id.login_txt);
        mTopBarView = getViewById(R.id.top_bar_view);

        // The refresh layout, both lists and the counter looked up below live in this content
        // layout, so it is set before those lookups.
        mMultipleStatusView.setContentViewResId(R.layout.main_layout_mylearn);
        refreshLayout = getViewById(R.id.refresh_layout);
        RefreshUtils.getInstance().defaultRefreSh(mActivity, refreshLayout);
        noLiveTv = getViewById(R.id.tv_no_live);
        todayLiveRecyclerView = getViewById(R.id.today_live_recyclerView);
        myCourseRecyclerView = getViewById(R.id.my_course_recyclerView);
        myCourseRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        // Course cards are separated by 10dp gaps, while the live list below uses 1dp lines in
        // common_line_color2.
        myCourseRecyclerView.addItemDecoration(new CommonLineDividerDecoration(mActivity, RecyclerView.VERTICAL, false).setLineWidthDp(10));
        myCourseRecyclerView.setPadding(0, DensityUtil.dp2px(10f), 0, DensityUtil.dp2px(10f));
        myCourseAdapter = new MyLearnAdapter(mActivity);
        myCourseRecyclerView.setAdapter(myCourseAdapter);

        todayLiveRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        todayLiveRecyclerView.addItemDecoration(new CommonLineDividerDecoration(mActivity, RecyclerView.VERTICAL, false).setLineWidthDp(1).setLineColor(ContextCompat.getColor(mActivity, R.color.common_line_color2)));
        todayLiveRecyclerView.setPadding(0, DensityUtil.dp2px(10f), 0, DensityUtil.dp2px(10f));
        todayLiveAdapter = new TodayLiveAdapter(mActivity);
        todayLiveRecyclerView.setAdapter(todayLiveAdapter);
        todayCourseCountTv = getViewById(R.id.tv_today_course_count);

        // Both lists stop dispatching nested scroll events, so a drag on either one is not passed
        // as nested scroll to a scrolling parent.
        todayLiveRecyclerView.setNestedScrollingEnabled(false);
        myCourseRecyclerView.setNestedScrollingEnabled(false);

        // Runs last in initView because it may start a load whose callbacks use the views and
        // adapters set up above.
        initLoginView();
    }

    private void initLoginView() {
        // Non-null user info counts as logged in: the login panel hides, the status view shows and
        // a non-pull load starts. Otherwise only the login panel is visible and nothing is fetched
        // from here.
        if (AppUserInfoHelper.getInstance().getUserInfo() != null) {
            mNoLoginLayout.setVisibility(View.GONE);
            mMultipleStatusView.setVisibility(View.VISIBLE);
            getLearnList(false);
        } else {
            mNoLoginLayout.setVisibility(View.VISIBLE);
            mMultipleStatusView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        // message type 1002: re-check the login state
        RxBus.getInstanceBus().registerRxBus(this, RxMessageBean.class, new Consumer<RxMessageBean>() {
            @Override
            public void accept(RxMessageBean rxMessageBean) throws Exception {
                if (rxMessageBean.getMessageType() == 1002) {
                    initLoginView();
                }
            }
        });
        // order action type 333: reload the list
        RxBus.getInstanceBus().registerRxBus(this, RxOrderMessage.class, new Consumer<RxOrderMessage>() {
            @Override
            public void accept(RxOrderMessage rxOrderMessage) {
                if (rxOrderMessage.getActionType() == 333) {
                    getLearnList(false);
                }
            }
        });
        //添加登录监听
        RxBus.getInstanceBus().registerRxBus(this, RxLoginBean.class, new Consumer<RxLoginBean>() {
            @Override
            public void accept(RxLoginBean rxLoginBean) throws Exception {
                // Types 99 and 1002 both re-run initLoginView, which shows either the list or the
                // login panel from the current user info; any other type is ignored.
                int loginType = rxLoginBean.getLoginType();
                if (loginType == 99 || loginType == 1002) {
                    initLoginView();
                }
            }
        });

        todayCourseCountTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, LearnCalendarActivity.class));
            }
        });

        mLoginTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpToLogin();
            }
        });

        myCourseAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener<MyLearnItemBean>() {
            @Override
            public void onItemClick(int position, View view, MyLearnItemBean item) {
                int questionType = item.getCourse_type();
                // course types 1, 8 and 5 open the chapter list
                if (questionType == 1||questionType == 8||questionType == 5){
                    ARouter.getInstance().build("/course/chapter")
                            .withString("course_id", String.valueOf(item.getId()))
                            .navigation(mActivity, REQ_CHAPTER);
                }else {
                    ARouter.getInstance().build("/course/info")
                            .withString("course_id", String.valueOf(item.getId()))
                            .navigation();
                }
            }
        });

        todayLiveAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener<LiveItemBean>() {
            @Override
            public void onItemClick(int position, View view, LiveItemBean item) {
                // Clicks on any part of a row reach this listener; only the tv_action view starts
                // the token request, which ends in SuccessBjyToken playing the video.
                if (view.getId() == R.id.tv_action) {
                    mPresenter.getBjyToken(item.getCourse_chapter_id(), item);
                }
            }
        });

        mMultipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry goes through refresh, so it reloads with isPull false rather than as a
                // pull gesture.
                refresh();
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Passes true so the presenter knows the reload came from the pull gesture;
                // dataSuccess later calls finishRefresh to stop the spinner.
                getLearnList(true);
            }
        });
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
    }

    @Override
    protected MyLearnPresenter onCreatePresenter() {
        return new MyLearnPresenter(this);
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    public void showLoadView() {
        mMultipleStatusView.showLoading();
    }

    @Override
    public void showNoNetWork() {
        mMultipleStatusView.showNoNetwork();
    }

    @Override
    public void showNoData() {
        mMultipleStatusView.showEmpty();
        // The empty view is looked up after showEmpty each time the empty state appears, and
        // tapping its text asks MainActivity to switch to index 0, so the host activity must be a
        // MainActivity.
        emptyTv = mMultipleStatusView.findViewById(R.id.tv_empty);
        emptyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) mActivity).switchFragment(0, null);
            }
        });
    }

    @Override
    public void showErrorData() {
        mMultipleStatusView.showError();
    }

    @Override
    public void dataSuccess(MyLearnPageBean pageBean) {
        mMultipleStatusView.showContent();
        // Both adapters receive their new lists with addAll's second argument set to true, and
        // getLiveCourse must not be null because its size is read next.
        myCourseAdapter.addAll(pageBean.getMyLearnList(), true);
        todayLiveAdapter.addAll(pageBean.getLiveCourse(), true);
        // The counter text comes from the live list size; for example 3 items fill
        // main_course_count_tip with 3 and hide the no-live hint, while 0 items show it.
        int todayCount = pageBean.getLiveCourse().size();
        todayCourseCountTv.setText(getString(R.string.main_course_count_tip, todayCount));
        noLiveTv.setVisibility(todayCount == 0 ? View.VISIBLE : View.GONE);
        // finishRefresh runs after every successful load, pull or not, ending any pull spinner
        // that is showing.
        refreshLayout.finishRefresh();
    }

    @Override
    public void SuccessBjyToken(BjyTokenBean list) {
        VideoPlayHelper.playVideo(list);
    }

    /**
     * Public entry for a non-pull reload; the retry button uses it, and it does not check the
     * login state.
     */
    public void refresh() {
        getLearnList(false);
    }

    private void getLearnList(boolean isPull) {
        // Skips the call while mPresenter is null, so events or clicks arriving before the
        // presenter exists do nothing.
        if (mPresenter!=null)
        mPresenter.getLearnList(isPull);
    }
}
