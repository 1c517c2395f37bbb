/*
 * Shows one community group: a header with its image, name, member and topic counts, join state
 * and notice, above two swipeable topic lists. The group bean arrives as an Intent extra. Its id
 * is resolved once and then shared by both list pages and by the presenter's detail request in
 * processLogic. The presenter answers through the view callbacks here: it fills the header,
 * toggles the join button, opens the group info screen, or asks for confirmation. The join and
 * edit buttons act only after checkLogin() passes.
 */
package com.baijiayun.youxuezhibo.module_community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.basic.adapter.CommonPagerAdapter;
import com.baijiayun.basic.glide.GlideManager;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.basic.widget.ViewPagerIndicator;
import com.baijiayun.youxuezhibo.module_community.R;
import com.baijiayun.youxuezhibo.module_community.bean.GroupDetailBean;
import com.baijiayun.youxuezhibo.module_community.bean.GroupInfoBean;
import com.baijiayun.youxuezhibo.module_community.contract.GroupTopicContract;
import com.baijiayun.youxuezhibo.module_community.fragment.CommunityMainFragment;
import com.baijiayun.youxuezhibo.module_community.presenter.GroupTopicPresenter;

import java.util.ArrayList;
import java.util.List;

import www.baijiayun.module_common.activity.BjyMvpActivity;
import www.baijiayun.module_common.widget.BJYDialogFactory;
import www.baijiayun.module_common.widget.dialog.CommonMDDialog;

public class GroupTopicActivity extends BjyMvpActivity<GroupTopicContract.AGroupTopicPresenter> implements GroupTopicContract.IGroupTopicView {
    /**
     * Key under which callers put the GroupInfoBean; startGroupInfoActivity uses the same literal
     * "group_info" for its own extra.
     */
    public static final String EXTRA_GROUP_INFO = "group_info";
    private GroupInfoBean groupInfo;
    /**
     * Page types passed to CommunityMainFragment; the hot page sits at pager index 0 and the new
     * page at index 1.
     */
    public static final int TYPE_HOT = 1;
    public static final int TYPE_NEW = 2;
    private TopBarView topBarView;
    private ViewPager viewPager;
    private ViewPagerIndicator viewPagerIndicator;
    /**
     * Resolved group id shared by both pages and the presenter's detail request; see how initView
     * derives it.
     */
    private int groupId;
    private ImageView groupIv;
    private TextView nameTv;
    private TextView peopleCountTv;
    private TextView topicCountTv;
    private TextView joinTv;
    private ImageView editIv;
    private LinearLayout groupNoticeLayout;
    private TextView groupNoticeTv;

    @Override
    protected GroupTopicContract.AGroupTopicPresenter onCreatePresenter() {
        return new GroupTopicPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.community_layout_activity_group_detail);
        // The extra must be present, because the id lookup below dereferences it without a null
        // check and processLogic passes the same bean to the presenter.
        groupInfo = getIntent().getParcelableExtra(EXTRA_GROUP_INFO);
        topBarView = getViewById(R.id.top_bar_view);
        groupIv = getViewById(R.id.iv_group);
        nameTv = getViewById(R.id.tv_name);
        peopleCountTv = getViewById(R.id.tv_people_count);
        topicCountTv = getViewById(R.id.tv_topic_count);
        joinTv = getViewById(R.id.tv_join);
        groupNoticeLayout = getViewById(R.id.ll_group_notice);
        groupNoticeTv = getViewById(R.id.tv_group_notice);
        // Beans may carry the id in either field, and id wins unless it is 0. For example, id 0
        // with group_id 12 gives 12, while id 7 gives 7 whatever group_id holds.
        groupId = groupInfo.getId() == 0 ? groupInfo.getGroup_id() : groupInfo.getId();
        viewPager = getViewById(R.id.view_pager);
        viewPagerIndicator = getViewById(R.id.view_pager_indicator);
        // Both pages are built for the same groupId and differ only in type, with hot first and
        // new second; the indicator starts on page 0.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(CommunityMainFragment.newInstance(TYPE_HOT, groupId));
        fragments.add(CommunityMainFragment.newInstance(TYPE_NEW, groupId));
        CommonPagerAdapter pagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPagerIndicator.setViewPager(viewPager, 0);

        editIv = getViewById(R.id.iv_edit);
    }

    @Override
    protected void registerListener() {
        // Relies on initView having assigned these views. Action 2 goes back, action 4 hands off
        // to the presenter, and any other action is ignored.
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == 2) {
                    onBackPressed();
                } else if (action == 4) {
                    mPresenter.handleAllUserClick();
                }
            }
        });
        joinTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joining and publishing are gated on checkLogin(); when it returns false, nothing
                // reaches the presenter and no screen opens.
                if (checkLogin()) {
                    mPresenter.handleJoinClick();
                }
            }
        });
        editIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkLogin()) {
                    startActivity(new Intent(GroupTopicActivity.this, TopicPublishActivity.class));
                }
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Uses both the bean and the resolved id, so initView must already have run.
        mPresenter.getGroupDetailInfo(groupInfo, groupId);
    }

    @Override
    public void showGroupInfo(GroupInfoBean groupInfo) {
        GlideManager.getInstance().setCommonPhoto(groupIv, this, groupInfo.getImg());
        nameTv.setText(groupInfo.getName());
        peopleCountTv.setText(String.valueOf(groupInfo.getUser_count()));
        topicCountTv.setText(String.valueOf(groupInfo.getQuestion_count()));
        updateJoinTv((groupInfo.getIs_group() == 1));

        groupNoticeTv.setText(groupInfo.getNotice());
    }

    @Override
    public void updateGroupInfo(GroupInfoBean groupInfo) {
        updateJoinTv((groupInfo.getIs_group() == 1));
        groupNoticeTv.setText(groupInfo.getNotice());
    }

    @Override
    public void startGroupInfoActivity(GroupDetailBean detailBean) {
        Intent intent = new Intent(this, GroupInfoActivity.class);
        intent.putExtra("group_info", detailBean);
        startActivity(intent);
    }

    @Override
    public void updateJoinTv(boolean inGroup) {
        if (inGroup) {
            joinTv.setText(R.string.community_in_group);
            joinTv.setTextColor(ContextCompat.getColor(this, R.color.main_text_color_content));
            joinTv.setBackground(ContextCompat.getDrawable(this, R.drawable.common_shape_button_rect3_empty));
        } else {
            joinTv.setText(R.string.community_join_group);
            joinTv.setTextColor(ContextCompat.getColor(this, R.color.white));
            joinTv.setBackground(ContextCompat.getDrawable(this, R.drawable.common_shape_button_rect3_blue));
        }
    }

    @Override
    public void showUnJoinConfirm(final GroupInfoBean groupInfo) {
        final CommonMDDialog commonMDDialog = BJYDialogFactory.buildMDDialog(this)
                .setTitleTxt(R.string.common_tip)
                .setContentTxt(R.string.community_unjoin_tip)
                .setNegativeTxt(R.string.common_cancel)
                .setPositiveTxt(R.string.common_confirm);
        commonMDDialog.setOnPositiveClickListener(new CommonMDDialog.OnPositiveClickListener() {
            @Override
            public void positiveClick() {
                commonMDDialog.dismiss();
                mPresenter.join(groupInfo);
            }
        });
        commonMDDialog.show();
    }
}
