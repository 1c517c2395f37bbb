/*
 * Screen for posting a topic to a group. On start it asks the presenter for the user's groups and
 * shows their names in a spinner. When the title bar's publish action fires, it checks the input
 * and passes the chosen group, title and content to the presenter. groups always holds the same
 * list the spinner was built from, so a spinner position indexes it directly. The screen closes
 * when the presenter reports success.
 */
package com.baijiayun.youxuezhibo.module_community.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.youxuezhibo.module_community.R;
import com.baijiayun.youxuezhibo.module_community.bean.GroupInfoBean;
import com.baijiayun.youxuezhibo.module_community.contract.TopicPublishContract;
import com.baijiayun.youxuezhibo.module_community.presenter.TopicPublishPresenter;

import java.util.ArrayList;
import java.util.List;

import www.baijiayun.module_common.activity.BjyMvpActivity;

/**
 * 发布话题：选择自己加入的小组，填写标题和内容，点标题栏右侧“发布”提交
 */
public class TopicPublishActivity extends BjyMvpActivity<TopicPublishContract.ATopicPublishPresenter> implements TopicPublishContract.ITopicPublishView {
    private TopBarView topBarView;
    private Spinner groupSp;
    private EditText titleEt;
    private EditText contentEt;
    /**
     * Starts empty, so publishing before the group list arrives shows the no-group message instead
     * of indexing an empty list.
     */
    private List<GroupInfoBean> groups = new ArrayList<>();

    @Override
    protected TopicPublishContract.ATopicPublishPresenter onCreatePresenter() {
        return new TopicPublishPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // setContentView must run before the getViewById calls, because those look up views in
        // this layout.
        setContentView(R.layout.community_activity_topic_publish);
        topBarView = getViewById(R.id.top_bar_view);
        groupSp = getViewById(R.id.sp_group);
        titleEt = getViewById(R.id.et_title);
        contentEt = getViewById(R.id.et_content);
    }

    @Override
    protected void registerListener() {
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 2 返回，3 发布
                if (action == 2) {
                    onBackPressed();
                } else if (action == 3) {
                    publish();
                }
            }
        });
    }

    private void publish() {
        // Both fields are trimmed, so text made only of spaces counts as empty.
        String title = titleEt.getText().toString().trim();
        String content = contentEt.getText().toString().trim();
        // Checks run in this order: no group first, then an empty title or content. A request is
        // sent only when both pass.
        if (groups.isEmpty()) {
            showToastMsg(R.string.community_publish_no_group);
        } else if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
            showToastMsg(R.string.community_publish_empty);
        } else {
            // With a non-empty list the spinner has an item selected, so the position is a valid
            // index into groups.
            mPresenter.publish(groups.get(groupSp.getSelectedItemPosition()), title, content);
        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The group list is requested once per creation, and publishing stays blocked until it
        // arrives.
        mPresenter.getGroupList();
    }

    @Override
    public void showGroups(List<GroupInfoBean> list) {
        // Keeps the same list object the adapter is built from, so positions line up. For groups
        // [A, B], spinner positions 0 and 1 map to groups.get(0) and groups.get(1).
        groups = list;
        List<String> names = new ArrayList<>();
        for (GroupInfoBean group : list) {
            names.add(group.getName());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        groupSp.setAdapter(adapter);
        // An empty list still installs an empty adapter and warns once here; trying to publish
        // later warns again.
        if (list.isEmpty()) {
            showToastMsg(R.string.community_publish_no_group);
        }
    }

    @Override
    public void publishSuccess() {
        // Closes the screen without setting a result for the caller.
        finish();
    }
}
