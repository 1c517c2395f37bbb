/*
 * Lists courses filtered by a grade id and a subject id using the AbstractListAdapterFragment list
 * template. CourseCommonAdapter renders the rows and CourseFaceListPresenter loads the data.
 * Tapping a row opens the course detail route with that row's id, and refashData lets the host
 * reload the list with new filters.
 */
package com.baijiayun.youxuezhibo.module_course.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.adapter.recycleview2.BaseMultTypeRvAdapter;
import com.baijiayun.basic.adapter.recycleview2.SpaceItemDecoration;
import com.baijiayun.youxuezhibo.module_course.R;
import com.baijiayun.youxuezhibo.module_course.adapter.multtype.CourseCommonAdapter;
import com.baijiayun.youxuezhibo.module_course.fragment.bean.CourseFaceListBean;
import com.baijiayun.youxuezhibo.module_course.mvp.presenter.CourseFaceListPresenter;

import www.baijiayun.module_common.template.list.AbstractListAdapterFragment;

public class CourseListFragment extends AbstractListAdapterFragment<CourseFaceListPresenter> {
    private CourseFaceListPresenter mPresenter;
    String mGradeId, mSubjectId;


    /**
     * Both ids travel in the arguments and are read back in onCreatePresenter.
     */
    public static CourseListFragment getInstance(String gradeId, String subjectId) {
        CourseListFragment courseListFragment = new CourseListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("grade_id", gradeId);
        bundle.putString("subject_id", subjectId);
        courseListFragment.setArguments(bundle);
        return courseListFragment;
    }

    //具体Adapter实例
    @Override
    public BaseMultTypeRvAdapter createRecyclerAdapter() {
        return new CourseCommonAdapter(getActivity());
    }

    @Override
    protected void initRecyclerViewStyle(RecyclerView mRecyclerView) {
        // A spacing of 10 with edges included, so the outer border of the list also gets space.
        mRecyclerView.addItemDecoration(SpaceItemDecoration.create().setSpace(10).setIncludeEdge(true));
    }

    @Override
    protected void onPageItemClick(int position, Object data) {
        // Items are cast to CourseFaceListBean.DataBean; the id is sent to /course/info as a
        // string under course_id.
        CourseFaceListBean.DataBean bean = (CourseFaceListBean.DataBean) data;
        ARouter.getInstance().build("/course/info").withString("course_id", String.valueOf(bean.getId())).navigation();
    }

    //具体presenter实例
    @Override
    protected CourseFaceListPresenter onCreatePresenter() {
        // The presenter is also kept in mPresenter so that refashData can change the filters
        // later.
        mGradeId = getArguments().getString("grade_id");
        mSubjectId = getArguments().getString("subject_id");
        mPresenter = new CourseFaceListPresenter(this).setId(mGradeId, mSubjectId);
        return mPresenter;
    }


    //空数据提示
    @Override
    public void showNoData() {
        // -1 is MATCH_PARENT, so the custom empty layout fills the status view.
        multipleStatusView.showEmpty(R.layout.course_face_empty_layout, new RelativeLayout.LayoutParams(-1, -1));
    }


    public void refashData(String gradeId, String subjectId) {
        // Before onCreatePresenter has run there is no presenter and the call does nothing;
        // otherwise the new ids are set and the list is fetched again.
        if(mPresenter!=null)
            mPresenter.setId(gradeId,subjectId).getList();
    }
}
