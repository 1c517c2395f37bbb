/*
 * Shows the file list of one library entry. The intent's EXTRA_NAME becomes the top bar title. The
 * EXTRA_FILES list is handed to a LibraryInfoFragment placed in fl_container, with true in the
 * argument position where LibraryDetailActivity passes isBuy. onCreate runs initView, processLogic
 * and registerListener in that order.
 */
package com.baijiayun.youxuezhibo.module_library.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.baijiayun.basic.mvp.BaseView;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.youxuezhibo.module_library.R;
import com.baijiayun.youxuezhibo.module_library.fragment.LibraryInfoFragment;

import www.baijiayun.module_common.activity.BjyBaseActivity;

public class MyLibraryFileActivity extends BjyBaseActivity implements BaseView {
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_FILES = "files";

    private TopBarView mTopBarView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must come first because processLogic and registerListener both use mTopBarView,
        // which it binds.
        initView(savedInstanceState);
        processLogic(savedInstanceState);
        registerListener();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.library_activity_my_library_file);
        mTopBarView = getViewById(R.id.topbarview);
    }

    @Override
    protected void registerListener() {
        mTopBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        String name = getIntent().getStringExtra(EXTRA_NAME);
        mTopBarView.getCenterTextView().setText(name);
        // The fragment is added only on first creation, because after recreation the
        // FragmentManager restores the fragment it already had and a second add would stack a
        // duplicate.
        if (savedInstanceState == null) {
            Fragment fragment = LibraryInfoFragment.newInstance(getIntent().getParcelableArrayListExtra(EXTRA_FILES), true);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commit();
        }
    }
}
