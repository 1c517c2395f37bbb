/*
 * Shows a vertical list of items for one subject and opens the course info route with the tapped
 * item's id. initView builds the list inside a MultipleStatusView, registerListener wires the item
 * and top bar clicks, and processLogic reads the intent extras and asks the presenter to load the
 * subject. The presenter reports back through the show methods and dataSuccess, which switch the
 * status view between loading, no network, empty, error and content. registerListener depends on
 * initView having run first, because it uses mAdapter and mTopBarView.
 */
package com.baijiayun.youxuezhibo.module_course.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.utils.DensityUtil;
import com.baijiayun.basic.widget.CommonLineDividerDecoration;
import com.baijiayun.basic.widget.MultipleStatusView;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.youxuezhibo.module_course.R;
import com.baijiayun.youxuezhibo.module_course.adapter.SubjectItemAdapter;
import com.baijiayun.youxuezhibo.module_course.fragment.bean.SubjectItemBean;
import com.baijiayun.youxuezhibo.module_course.mvp.contract.SubjectListContract;
import com.baijiayun.youxuezhibo.module_course.mvp.presenter.SubjectListPresenter;
import com.nj.baijiayun.refresh.SmartRefreshLayout;

import java.util.List;

import www.baijiayun.module_common.activity.BjyMvpActivity;
import www.baijiayun.module_common.helper.RefreshUtils;

@Route(path = "/course/subjectlist")
public class SubjectListActivity extends BjyMvpActivity<SubjectListContract.SubjectListPresenter> implements SubjectListContract.ISubjectListView {

    /**根据科目展示列表*/
    private static final int TYPE_SUBJECT = 1;

    /**
     * Created in initView and filled only by dataSuccess.
     */
    private SubjectItemAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private TopBarView mTopBarView;
    private MultipleStatusView multipleStatusView;

    @Override
    protected SubjectListContract.SubjectListPresenter onCreatePresenter() {
        return new SubjectListPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.course_activity_course_list);
        mTopBarView = getViewById(R.id.topbarview);
        multipleStatusView = getViewById(R.id.multiplestatusview);
        // The lookups below search inside multipleStatusView, so they must come after its content
        // layout is set.
        multipleStatusView.setContentViewResId(R.layout.common_refresh_layout);
        mRefreshLayout = multipleStatusView.findViewById(R.id.refreshLayout);
        RefreshUtils.getInstance().defaultRefreSh(this, mRefreshLayout);
        // Pull-to-refresh and load-more are both turned off, so the page loads once with no
        // paging.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
        mRecyclerView = multipleStatusView.findViewById(R.id.recyclerView);
        // Adds a 1dp divider line between rows, inset 10dp on the left and right.
        mRecyclerView.addItemDecoration(new CommonLineDividerDecoration(this, LinearLayoutManager.VERTICAL)
                .setLineColor(getResources().getColor(R.color.common_line_color))
                .setLineWidthPx(DensityUtil.dp2px(1))
                .setLinePaddingPx(DensityUtil.dp2px(10), 0, DensityUtil.dp2px(10), 0));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new SubjectItemAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void registerListener() {
        mAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener<SubjectItemBean>() {
            @Override
            public void onItemClick(int position, View view, SubjectItemBean item) {
                // The id is joined with an empty string because the route takes "course_id" as a
                // String extra.
                ARouter.getInstance().build("/course/info").withString("course_id",item.getId()+"").navigation();
            }
        });
        mTopBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Every top bar click goes back, whatever action or extra it carries.
                onBackPressed();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Reads "type" with a default of 0, so a launch without it makes no request.
        if(getIntent().getIntExtra("type",0) == TYPE_SUBJECT){
            String subjectId = getIntent().getStringExtra("subject_id");
            String subjectName = getIntent().getStringExtra("subject_name");
            // The subject name from the intent becomes the page title.
            mTopBarView.getCenterTextView().setText(subjectName);
            mPresenter.getSubjectInfo(subjectId);//根据科目ID,获取科目详情（并列课程列表）
        }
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
    public void dataSuccess(List<SubjectItemBean> courseList) {
        // Shows the content view before adding the items, so the list appears in place of the
        // loading or error view.
        multipleStatusView.showContent();
        mAdapter.addAll(courseList);
    }
}
