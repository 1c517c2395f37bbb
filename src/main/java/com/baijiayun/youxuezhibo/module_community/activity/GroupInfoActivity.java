/*
 * Shows a group's details in a six-column grid, with the group's name as the title. The data comes
 * entirely from a GroupDetailBean parcelable in the launching intent. Views are built first, then
 * processLogic fills the adapter and title, and registerListener wires the back action.
 */
package com.baijiayun.youxuezhibo.module_community.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.youxuezhibo.module_community.R;
import com.baijiayun.youxuezhibo.module_community.adapter.GroupInfoAdapter;
import com.baijiayun.youxuezhibo.module_community.bean.GroupDetailBean;

import www.baijiayun.module_common.activity.BjyBaseActivity;

public class GroupInfoActivity extends BjyBaseActivity {
    private TopBarView topBarView;
    private RecyclerView recyclerView;
    private GroupInfoAdapter adapter;

    /**
     * Intent key for the GroupDetailBean. A caller must put a non-null bean under this key,
     * because processLogic dereferences it directly.
     */
    public static final String EXTRA_GROUP_INFO = "group_info";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(savedInstanceState);
        // processLogic must follow initView, since it writes into the adapter and title view
        // created there.
        processLogic(savedInstanceState);
        registerListener();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.community_activity_group_info);
        topBarView = getViewById(R.id.top_bar_view);
        recyclerView = getViewById(R.id.recyclerView);
        // A six-span vertical grid, so with one span per item each row shows six adapter items.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 6, GridLayoutManager.VERTICAL, false));
        adapter = new GroupInfoAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void registerListener() {
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The bean is read once from the launching intent. It is not fetched from the network and
        // is not refreshed while the activity is open.
        GroupDetailBean detailBean = getIntent().getParcelableExtra(EXTRA_GROUP_INFO);
        adapter.setData(detailBean);
        topBarView.getCenterTextView().setText(detailBean.getGroup_info().getName());
    }
}
