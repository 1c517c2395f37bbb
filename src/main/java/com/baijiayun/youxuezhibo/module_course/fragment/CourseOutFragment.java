/*
 * Shows a course outline as an expandable list of chapters and their lessons, and turns lesson
 * taps into video playback or downloads. Chapter data, course info and the user's last room info
 * come in through the arguments, and the last-learned chapter id is handed to OutLineAdapter. Both
 * a child click and the adapter's VideoStatusCall ask CourseOutTokenPresenter for a token with an
 * isDown flag. SuccessBjyToken later uses that flag to choose between playing and downloading.
 */
package com.baijiayun.youxuezhibo.module_course.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ExpandableListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.youxuezhibo.module_course.R;
import com.baijiayun.youxuezhibo.module_course.adapter.OutLineAdapter;
import com.baijiayun.youxuezhibo.module_course.call.VideoStatusCall;
import com.baijiayun.youxuezhibo.module_course.fragment.bean.CourseInfoBean;
import com.baijiayun.youxuezhibo.module_course.mvp.contract.CourseOutContranct;
import com.baijiayun.youxuezhibo.module_course.mvp.presenter.CourseOutTokenPresenter;
import com.baijiayun.youxuezhibo.module_course.view.MyExpandableListView;
import com.baijiayun.youxuezhibo.module_course.config.CourseConstant;

import java.util.ArrayList;
import java.util.List;

import www.baijiayun.module_common.fragment.BjyMvpFragment;
import www.baijiayun.module_common.helper.AppUserInfoHelper;
import www.baijiayun.module_common.videoplay.BjyTokenBean;
import www.baijiayun.module_common.videoplay.VideoPlayHelper;

public class CourseOutFragment extends BjyMvpFragment<CourseOutTokenPresenter> implements CourseOutContranct.CourseOutTokenView {

    private List<CourseInfoBean.ListBean> courseInfoChildData; //大纲数据

    private OutLineAdapter mAdapter;
    private MyExpandableListView myExpandableListView;

    private CourseInfoBean.InfoBean courseInfo;
    private CourseInfoBean.RoomInfo roomInfo;//用户上次学习的章节

    /**
     * Both stay -1 unless roomInfo says the course has not started or is in progress.
     */
    int lastLearnId = -1; //上次学习的章节id
    int parentId = -1; //上次学习的大节id

    public static CourseOutFragment newInstance(List<CourseInfoBean.ListBean> courseInfoChildData,
                                                CourseInfoBean.InfoBean courseInfo, CourseInfoBean.RoomInfo roomInfo) {
        CourseOutFragment courseOutFragment = new CourseOutFragment();
        Bundle bundle = new Bundle();
        // The chapter list is cast to ArrayList, so callers must pass one.
        bundle.putParcelableArrayList("courseInfoChildData", (ArrayList<? extends Parcelable>) courseInfoChildData);
        bundle.putParcelable("courseInfo", courseInfo);
        bundle.putParcelable("roomInfo", roomInfo);
        courseOutFragment.setArguments(bundle);
        return courseOutFragment;
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }

    @Override
    protected CourseOutTokenPresenter onCreatePresenter() {
        return new CourseOutTokenPresenter(this);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.course_courseout_layout);

        courseInfoChildData = getArguments().getParcelableArrayList("courseInfoChildData");
        courseInfo = getArguments().getParcelable("courseInfo");
        roomInfo = getArguments().getParcelable("roomInfo");
        // A missing list becomes empty so that the adapter gets an empty outline instead of null.
        if (courseInfoChildData == null)
            courseInfoChildData = new ArrayList<>();

        if (roomInfo != null && (roomInfo.getPlay_type() == CourseConstant.PLAY_TYPE_NOT_START || roomInfo.getPlay_type() == CourseConstant.PLAY_TYPE_PROCESSING)) {
            lastLearnId = roomInfo.getCourse_chapter_id();
            parentId = roomInfo.getParent_id();
        }

        myExpandableListView = getViewById(R.id.course_exl);
        mAdapter = new OutLineAdapter(courseInfoChildData, getActivity(),
                lastLearnId);
        myExpandableListView.setAdapter(mAdapter);
        // With no groups the check skips expandGroup, so an empty outline has nothing expanded.
        int groupCount = myExpandableListView.getCount();
        // 只展开第一组
        int i = 0;
        if (i < groupCount) {
            myExpandableListView.expandGroup(i);
        }
        registerListener();
    }

    @Override
    protected void registerListener() {
        super.registerListener();

        myExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                // Logged-out users are sent to the login route with isAgainLogin true, and no
                // token is requested.
                if (AppUserInfoHelper.getInstance().getUserInfo() == null){
                    //去登录
                    ARouter.getInstance().build("/public/LoginActivity").withBoolean("isAgainLogin",true).navigation();
                }else{
                    CourseInfoBean.ListBean chapterBean = courseInfoChildData.get(groupPosition);
                    CourseInfoBean.ListBean.ChildBean childBean = chapterBean.getChild().get(childPosition);
                    // Marks the tapped lesson as current in the adapter, then requests a token
                    // with isDown false so that SuccessBjyToken plays it.
                    mAdapter.setCurrentIndexId(childBean.getId(),groupPosition,childPosition);
                    mPresenter.getBjyToken(String.valueOf(childBean.getId()),false,null);
                }

                // Returning true tells ExpandableListView the click was handled.
                return true;
            }
        });

        //回调
        mAdapter.setmCall(new VideoStatusCall() {
            @Override
            public void getVideoCall(CourseInfoBean.ListBean.ChildBean courseInfoChildData) {
                // The adapter raises this callback. isDown true plus the lesson lets
                // SuccessBjyToken download it together with this fragment's courseInfo.
                mPresenter.getBjyToken(String.valueOf(courseInfoChildData.getId()),true,courseInfoChildData);
            }

        });
    }

    @Override
    public void SuccessBjyToken(BjyTokenBean bjyTokenData, boolean isDown,CourseInfoBean.ListBean.ChildBean courseInfoChildData) {
        // isDown picks the branch. true downloads the token's list for the given lesson and
        // course, and false plays the video from the token alone.
        if (isDown)
            VideoPlayHelper.download(mActivity,bjyTokenData.getList(),courseInfoChildData,courseInfo);
        else
            VideoPlayHelper.playVideo(bjyTokenData);
    }

    @Override
    public void showToastMsg(String msg) {
        showLongToast(msg);
    }

    @Override
    public void showLoadV(String msg) {
        // Loading messages from the presenter use the fragment's dialog, which closeLoadV hides
        // again.
        showLoadDiaLog(msg);
    }

    @Override
    public void closeLoadV() {
        hidLoadDiaLog();
    }
}
