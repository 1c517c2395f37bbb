/*
 * Bottom sheet that lists course teachers in a five-column grid. Tapping an entry that is a
 * teacher opens that teacher's detail route through ARouter and closes the sheet. The constructor
 * creates the adapter, so setAdapterList can be called right after construction to fill the grid.
 */
package com.baijiayun.youxuezhibo.module_course.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.utils.DensityUtil;
import com.baijiayun.basic.widget.dialog.BaseBottomDialog;
import com.baijiayun.youxuezhibo.module_course.R;
import com.baijiayun.youxuezhibo.module_course.adapter.CourseTeacherListAdapter;
import com.baijiayun.youxuezhibo.module_course.fragment.bean.CourseInfoBean;

import java.util.ArrayList;
import java.util.List;

public class CourseTeacherListDialog extends BaseBottomDialog {
    private RecyclerView recyclerView;
    private CourseTeacherListAdapter adapter;
    List<CourseInfoBean.TeachersBean> adapterList = new ArrayList<>();

    public CourseTeacherListDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.course_teachers_list_dialog_layout);

        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.height = DensityUtil.dp2px(400);
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(p);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initDialog();
    }

    private void initDialog() {
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new CourseTeacherListAdapter(getContext());
        // At construction adapterList still holds the empty list from its initializer, so this
        // adds nothing; real data arrives through setAdapterList.
        if (adapterList != null) {
            adapter.addAll(adapterList);
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getOwnerActivity(),5);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickLitener(new CourseTeacherListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, CourseInfoBean.TeachersBean bean, int position) {
                // Entries that are not teachers ignore the tap, and the dialog stays open.
                if (bean.isTeacher()){
                    ARouter.getInstance().build("/teacher/teacherdetail")
                            .withString("teacher_id", bean.getTeacher_id())
                            .navigation();
                    // Closes the sheet once navigation has been requested, so it does not sit
                    // behind the detail page.
                    cancel();
                }

            }
        });
    }
    /**
     * Passes the new list to the adapter's addAll as well as storing it. This depends on the
     * adapter already existing, which the constructor ensures.
     */
    public void setAdapterList(List<CourseInfoBean.TeachersBean> adapterList) {
        this.adapterList = adapterList;
        adapter.addAll(adapterList);
    }
}
