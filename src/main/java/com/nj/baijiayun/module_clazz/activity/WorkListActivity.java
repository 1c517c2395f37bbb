/*
 * Hosts homework lists in tabs, one tab per homework status, and opens on the tab matching the
 * "status" extra. addFragment builds one WorkListFragment per entry of type, passing each the
 * intent's "courseId" and "period" extras. The tab titles come from a string array. So the array's
 * order must match type for titles, fragments and the default-tab lookup to line up.
 */
package com.nj.baijiayun.module_clazz.activity;

import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.nj.baijiayun.module_clazz.R;
import com.nj.baijiayun.module_clazz.config.ClazzConstant;
import com.nj.baijiayun.module_clazz.fragment.WorkListFragment;

import java.util.ArrayList;

import www.baijiayun.module_common.template.multiTab.AbstractMultTabActivity;

/**
 * 作业列表
 */
@Route(path = "/clazz/worklist")
public class WorkListActivity extends AbstractMultTabActivity {

    private int status;

    /**
     * Index i of this array is both the fragment's status filter and the tab position that
     * jumpDefaultTab selects for that status.
     */
    int[] type = {ClazzConstant.HOMEWORK_TYPE_NOT_UPLOAD, ClazzConstant.HOMEWORK_TYPE_WAIT_MARKING, ClazzConstant.HOMEWORK_TYPE_COMPLETE, ClazzConstant.HOMEWORK_TYPE_DEADLINE, ClazzConstant.HOMEWORK_TYPE_CLOSE};


    @Override
    protected int getPageTitle() {
        return R.string.clazz_activity_work_list;
    }

    @Override
    public String[] addTabs() {
        return getResources().getStringArray(R.array.clazz_work_array);
    }

    @Override
    public void setTab() {
        // When the extra is absent, the field's current value (0 unless set earlier) is kept as
        // the default.
        status = getIntent().getIntExtra("status", status);
        super.setTab();
        // Runs after super.setTab() so the pager already has its pages when the current item is
        // set.
        jumpDefaultTab();
    }

    private void jumpDefaultTab() {
        // Selects the tab whose status equals the requested one; if none matches, the pager keeps
        // its current tab.
        for (int i = 0; i < type.length; i++) {
            if (status == type[i]) {
                getVp().setCurrentItem(i);
            }
        }

    }

    @Override
    public ArrayList<Fragment> addFragment() {
        String id = getIntent().getStringExtra("courseId");
        String period = getIntent().getStringExtra("period");
        // The fixed count of 5 equals type.length, so each status gets exactly one fragment, in
        // type order.
        for (int i = 0; i < 5; i++) {
            fragments.add(WorkListFragment.newInstance(id, type[i], period));
        }
        return fragments;
    }
}
