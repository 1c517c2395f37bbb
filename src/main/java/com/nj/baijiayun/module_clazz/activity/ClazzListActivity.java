/*
 * Registers a screen at the router path /clazz/myclazzlist that only inflates a fixed layout in
 * onCreate, with its base-class hooks for views, listeners and logic left empty.
 */
package com.nj.baijiayun.module_clazz.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.nj.baijiayun.module_clazz.R;

import www.baijiayun.module_common.activity.BjyBaseActivity;

@Route(path = "/clazz/myclazzlist")
public class ClazzListActivity extends BjyBaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clazz_activity_course_work);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void registerListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }
}
