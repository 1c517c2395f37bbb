/*
 * A fragment that lists teachers, filtered through two horizontal classification bars above the
 * list. onCreateViewLazy runs initView, registerListener and processLogic in that order, and
 * processLogic asks the presenter for the classifications. The presenter answers through
 * onClassifySuccess to fill the first bar; picking a first-level item goes to selectFirstClassify,
 * and the second bar is refilled through showSecondClassifyView. After onFilterSuccess the
 * presenter is asked for the teacher list, whose pages reach dataSuccess, while load-more, retry
 * and status changes all go back through the presenter and the status view.
 */
package com.baijiayun.youxuezhibo.module_teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.widget.CommonLineDividerDecoration;
import com.baijiayun.basic.widget.MultipleStatusView;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.youxuezhibo.module_teacher.R;
import com.baijiayun.youxuezhibo.module_teacher.adapter.TeacherClassifyAdapter;
import com.baijiayun.youxuezhibo.module_teacher.adapter.TeacherFirstClassifyAdapter;
import com.baijiayun.youxuezhibo.module_teacher.adapter.TeacherListAdapter;
import com.baijiayun.youxuezhibo.module_teacher.adapter.TeacherSecondClassifyAdapter;
import com.baijiayun.youxuezhibo.module_teacher.bean.TeacherClassifyBean;
import com.baijiayun.youxuezhibo.module_teacher.bean.TeacherFilterBean;
import com.baijiayun.youxuezhibo.module_teacher.bean.TeacherInfoBean;
import com.baijiayun.youxuezhibo.module_teacher.contract.TeacherListContract;
import com.baijiayun.youxuezhibo.module_teacher.presenter.TeacherListPresenter;
import com.nj.baijiayun.refresh.SmartRefreshLayout;
import com.nj.baijiayun.refresh.api.RefreshLayout;
import com.nj.baijiayun.refresh.listener.OnLoadMoreListener;

import java.util.List;

import www.baijiayun.module_common.fragment.BjyMvpFragment;
import www.baijiayun.module_common.helper.RefreshUtils;

/**
 * 讲师库
 */
@Route(path = "/teacher/teacherlist")
public class TeacherListActivity extends BjyMvpFragment<TeacherListContract.ATeacherListPresenter>
        implements TeacherListContract.ITeacherListView {

    private TopBarView topBarView;
    private SmartRefreshLayout refreshLayout;
    private MultipleStatusView multipleStatusView;
    /**
     * One vertical list for teachers and two horizontal bars for the first- and second-level
     * classifications.
     */
    private RecyclerView recyclerView, firstClassifyRecyclerView, secondClassifyRecyclerView;

    private TeacherListAdapter teacherListAdapter;
    private TeacherFirstClassifyAdapter firstClassifyAdapter;
    private TeacherSecondClassifyAdapter secondClassifyAdapter;

    @Override
    protected TeacherListContract.ATeacherListPresenter onCreatePresenter() {
        return new TeacherListPresenter(this);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The order matters: registerListener needs the adapters and views created by initView,
        // and processLogic starts presenter calls whose callbacks touch those views.
        initView(savedInstanceState);
        registerListener();
        processLogic();
    }

    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.teacher_activity_teacher_list);
        topBarView = getViewById(R.id.top_bar_view);
        multipleStatusView = getViewById(R.id.mFilterContentView);
        multipleStatusView.setContentViewResId(R.layout.common_refresh_layout);
        refreshLayout = getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance().defaultRefreSh(mActivity, refreshLayout);
        recyclerView = getViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));
        // Draws 1dp separators between teacher rows, inset 10px on the left and right.
        recyclerView.addItemDecoration(new CommonLineDividerDecoration(
                mActivity, LinearLayoutManager.VERTICAL).setLineWidthDp(1).
                setLinePaddingPx(10, 0, 10, 0).
                setLineColor(ContextCompat.getColor(mActivity, R.color.common_line_color)));
        teacherListAdapter = new TeacherListAdapter(mActivity);
        recyclerView.setAdapter(teacherListAdapter);

        firstClassifyRecyclerView = getViewById(R.id.first_classify_recyclerView);
        secondClassifyRecyclerView = getViewById(R.id.second_classify_recyclerView);
        firstClassifyRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        secondClassifyRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        firstClassifyAdapter = new TeacherFirstClassifyAdapter(mActivity);
        firstClassifyRecyclerView.setAdapter(firstClassifyAdapter);
        secondClassifyAdapter = new TeacherSecondClassifyAdapter(mActivity);
        secondClassifyRecyclerView.setAdapter(secondClassifyAdapter);
    }

    @Override
    protected void registerListener() {
        teacherListAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener<TeacherInfoBean>() {
            @Override
            public void onItemClick(int position, View view, TeacherInfoBean item) {
                Intent intent = new Intent(mActivity, TeacherDetailActivity.class);
                // The key "teacher_id" equals TeacherDetailActivity.EXTRA_TEACHER_ID; if the two
                // ever differ, the detail screen receives a null id.
                intent.putExtra("teacher_id", item.getTeacher_id());
                startActivity(intent);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more passes false to getList, leaving paging to the presenter, whose
                // results come back through dataSuccess and loadFinish.
                mPresenter.getList(false);
            }
        });
        firstClassifyAdapter.setOnSelectListener(new TeacherClassifyAdapter.OnSelectListener() {
            @Override
            public void onSelect(int position, View view, TeacherClassifyBean item) {
                // Only the selected item is forwarded; the presenter works out the second-level
                // list and the refilter.
                mPresenter.selectFirstClassify(item);
            }
        });
        secondClassifyAdapter.setOnSelectListener(new TeacherClassifyAdapter.OnSelectListener() {
            @Override
            public void onSelect(int position, View view, TeacherClassifyBean item) {
                mPresenter.selectSecondClassify(item);
            }
        });
        // Retry from the error or no-network state is handed to the presenter, which decides what
        // to reload.
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.retry();
            }
        });
    }

    protected void processLogic() {
        mPresenter.getClassifyInfo();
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
    public void showNoMoreToast() {
        // Shown when the presenter reports that no further pages remain.
        showToastMsg("没有更多了");
    }

    @Override
    public void dataSuccess(List<TeacherInfoBean> data, boolean isRefresh) {
        multipleStatusView.showContent();
        // The isRefresh flag from the presenter is passed straight to the adapter, so one call
        // path serves both a fresh list and an appended page.
        teacherListAdapter.addAll(data, isRefresh);
    }

    @Override
    public void loadFinish(boolean loadMoreEnable) {
        RefreshUtils.getInstance().finishLoading(loadMoreEnable, refreshLayout);
    }

    @Override
    public void onFilterSuccess(TeacherFilterBean data) {
        // The filter bean itself is not used here; a successful filter only triggers a new teacher
        // list request.
        mPresenter.getTeacherList();
    }

    @Override
    public void onClassifySuccess(List<TeacherClassifyBean> list) {
        // Passes true each time, so a new classification list is handed over in full rather than
        // merged by this fragment.
        firstClassifyAdapter.addAll(list, true);
    }

    @Override
    public void showSecondClassifyView(List<TeacherClassifyBean> child) {
        // Refilled with each first-level selection, using the same true flag as the first bar.
        secondClassifyAdapter.addAll(child, true);
    }

    @Override
    public boolean isLazyFragment() {
        // Returns false to the base fragment's lazy-loading check.
        return false;
    }
}
