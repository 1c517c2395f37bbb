/*
 * Discovery screen with two rows: one opens the teacher list and the other opens the course
 * facelist route through ARouter path navigation. onCreateViewLazy inflates the layout, looks up
 * both rows and only then calls registerListener. That order matters, because the listeners are
 * set on those fields and would hit null if registered earlier.
 */
package com.baijiayun.youxuezhibo.module_main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.youxuezhibo.module_main.R;

import www.baijiayun.module_common.fragment.BjyLazyFragment;

public class DiscoveryMainFragment extends BjyLazyFragment {

    private LinearLayout mTeacherLayout, mFaceLayout;

    @Override
    public boolean isLazyFragment() {
        return false;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.main_fragment_discovery_layout);
        mTeacherLayout = (LinearLayout) getViewById(R.id.teacher_layout);
        mFaceLayout = (LinearLayout) getViewById(R.id.face_layout);
        registerListener();
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        // Each click builds a route from its fixed path and navigates to it, with no extras
        // attached.
        mTeacherLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/teacher/teacherlist").navigation();
            }
        });
        mFaceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/course/facelist").navigation();
            }
        });
    }
}
