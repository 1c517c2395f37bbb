/*
 * Shows one teacher's profile and course list, fetched by the presenter using the teacher id
 * carried in the launching intent. initView builds the status view, refresh layout and header
 * adapter, registerListener wires the back button, load-more and course taps, and processLogic
 * starts the fetch. The presenter then calls back into the view methods to switch the status view
 * between loading, empty, error and content states, hand the detail bean to the adapter, append
 * further courses and end the loading animation.
 */
package com.baijiayun.youxuezhibo.module_teacher.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.widget.MultipleStatusView;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.youxuezhibo.module_teacher.R;
import com.baijiayun.youxuezhibo.module_teacher.adapter.HeaderRecyclerAdapter;
import com.baijiayun.youxuezhibo.module_teacher.bean.TeacherCourseBean;
import com.baijiayun.youxuezhibo.module_teacher.bean.TeacherDetailBean;
import com.baijiayun.youxuezhibo.module_teacher.contract.TeacherDetailContract;
import com.baijiayun.youxuezhibo.module_teacher.presenter.TeacherDetailPresenter;
import com.nj.baijiayun.refresh.SmartRefreshLayout;
import com.nj.baijiayun.refresh.api.RefreshLayout;
import com.nj.baijiayun.refresh.listener.OnLoadMoreListener;

import java.util.List;

import www.baijiayun.module_common.activity.BjyMvpActivity;
import www.baijiayun.module_common.helper.RefreshUtils;

@Route(path = "/teacher/teacherdetail")
public class TeacherDetailActivity extends BjyMvpActivity<TeacherDetailContract.ITeacherDetailPresenter> implements TeacherDetailContract.ITeacherDetailView {
    public static final String EXTRA_TEACHER_ID = "teacher_id";
    /**
     * Wraps the scrolling content so that loading, empty, error and no-network states replace it
     * as a whole.
     */
    private MultipleStatusView mMultipleStateView;
    private TopBarView mTopBarView;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private HeaderRecyclerAdapter mAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.teacher_activity_teacher_detail);
        mMultipleStateView = getViewById(R.id.multiplestatusview);
        mMultipleStateView.setContentViewResId(R.layout.teacher_layout_teacher_detail);
        mRefreshLayout = mMultipleStateView.findViewById(R.id.refreshLayout);
        RefreshUtils.getInstance().defaultRefreSh(this, mRefreshLayout);
        // Pull-to-refresh and load-more both start disabled here, so the load-more listener in
        // registerListener only fires once something later turns load-more back on.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
        mTopBarView = getViewById(R.id.topbarview);
        // Found through the activity's own hierarchy, which works only because the content layout
        // set above has already been inflated into it.
        mRecyclerView = findViewById(R.id.recycler_view);
        mAdapter = new HeaderRecyclerAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected TeacherDetailContract.ITeacherDetailPresenter onCreatePresenter() {
        return new TeacherDetailPresenter(this);
    }

    @Override
    protected void registerListener() {
        mTopBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Any top bar action is treated as back; the action and extra arguments are
                // ignored.
                onBackPressed();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@android.support.annotation.NonNull RefreshLayout refreshLayout) {
                mPresenter.getTeacherCourse();
            }
        });
        mAdapter.setOnCourseClickListener(new CommonRecyclerAdapter.OnItemClickListener<TeacherCourseBean>() {
            @Override
            public void onItemClick(int position, View view, TeacherCourseBean item) {
                // Opens the course page through ARouter, passing the tapped course's id as
                // course_id.
                ARouter.getInstance().
                        build("/course/info").
                        withString("course_id", item.getId()).
                        navigation();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Reads the id under EXTRA_TEACHER_ID; if the extra is absent, null is passed on to the
        // presenter as is.
        mPresenter.getTeacherDetail(getIntent().getStringExtra(EXTRA_TEACHER_ID));
    }

    @Override
    public void showLoadView() {
        mMultipleStateView.showLoading();
    }

    @Override
    public void showNoNetWork() {
        mMultipleStateView.showNoNetwork();
    }

    @Override
    public void showNoData() {
        mMultipleStateView.showEmpty();
    }

    @Override
    public void showErrorData() {
        mMultipleStateView.showError();
    }

    @Override
    public void dataSuccess(TeacherDetailBean detailBean) {
        // The content state is shown first so the adapter's rows appear in a visible view.
        mMultipleStateView.showContent();
        mAdapter.setData(detailBean);
    }

    @Override
    public void loadFinish(boolean loadmoreEnable) {
        RefreshUtils.getInstance().finishLoading(loadmoreEnable, mRefreshLayout);
    }

    @Override
    public void loadMoreCourse(List<TeacherCourseBean> list) {
        // Appends the page of courses after those the detail bean already supplied, rather than
        // replacing them.
        mAdapter.addCourse(list);
    }
}
