/*
 * Thin ViewPageAdapter subclass for paging a list of course fragments. Both constructors pass the
 * fragment manager, the fragments and, in the second form, the tab titles straight to the base
 * class and add nothing else.
 */
package com.baijiayun.youxuezhibo.module_main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.baijiayun.basic.adapter.ViewPageAdapter;

import java.util.List;

/**
 * Description：CourseFragment中的adapter
 */
public class CourseFragmentAdapter extends ViewPageAdapter {
    public CourseFragmentAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm, list);
    }

    public CourseFragmentAdapter(FragmentManager fm, List<Fragment> list, List<String> titles) {
        super(fm, list, titles);
    }
}
