/*
 * Shows a list of course items, handed in when the fragment is built, as a padded vertical list;
 * tapping an item opens the "/course/info" route with that item's id. newInstance stores the list
 * in the argument bundle under "courseInfoChildData". onCreateViewLazy reads it back, fills the
 * adapter, configures the RecyclerView, and then calls registerListener. isLazyFragment reports
 * false to the base fragment.
 */
package com.baijiayun.youxuezhibo.module_course.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.utils.DensityUtil;
import com.baijiayun.basic.widget.CommonLineDividerDecoration;
import com.baijiayun.youxuezhibo.module_course.R;
import com.baijiayun.youxuezhibo.module_course.adapter.CourseRelativeAdapter;
import com.baijiayun.youxuezhibo.module_course.fragment.bean.CourseInfoBean;

import java.util.ArrayList;
import java.util.List;

import www.baijiayun.module_common.fragment.BjyLazyFragment;

public class CourseRelativeFragment extends BjyLazyFragment {

    private RecyclerView mRecyclerView;
    private CourseRelativeAdapter mAdapter;
    private List<CourseInfoBean.CourseItem> courseInfoChildData;

    public static CourseRelativeFragment newInstance(List<CourseInfoBean.CourseItem> courseItemList) {
        CourseRelativeFragment courseRelativeFragment = new CourseRelativeFragment();
        Bundle bundle = new Bundle();
        // The raw cast means a caller passing a list that is not an ArrayList fails here with
        // ClassCastException. The key must match the one read in onCreateViewLazy.
        bundle.putParcelableArrayList("courseInfoChildData", (ArrayList) courseItemList);
        courseRelativeFragment.setArguments(bundle);
        return courseRelativeFragment;

    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.course_relative_layout);
        // getArguments() is only non-null when the fragment was made through newInstance. A
        // missing entry falls back to an empty list, so addAll always gets a list.
        courseInfoChildData = getArguments().getParcelableArrayList("courseInfoChildData");
        if (courseInfoChildData == null) {
            courseInfoChildData = new ArrayList<>();
        }

        this.mAdapter = new CourseRelativeAdapter(getActivity());
        mAdapter.addAll(courseInfoChildData);
        mRecyclerView = (RecyclerView) getViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));

        // Each gap between items is drawn as a 10dp line.
        mRecyclerView.addItemDecoration(new CommonLineDividerDecoration(mActivity, 1).setLineWidthDp(10));
        mRecyclerView.setAdapter(mAdapter);
        int padding = DensityUtil.dp2px(10);
        // The 10dp inset on every side, with clipToPadding off, lets items scroll through the
        // padding instead of being cut at its edge.
        mRecyclerView.setPadding(padding, padding, padding, padding);
        mRecyclerView.setClipToPadding(false);
        // This must run after mAdapter is created, because registerListener attaches its click
        // handler to mAdapter.
        registerListener();
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        mAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener<CourseInfoBean.CourseItem>() {
            @Override
            public void onItemClick(int position, View view, CourseInfoBean.CourseItem item) {
                    // The numeric id is sent as a String extra named "course_id".
                    ARouter.getInstance().build("/course/info").withString("course_id", String.valueOf(item.getId())).navigation();
            }
        });
    }
}
