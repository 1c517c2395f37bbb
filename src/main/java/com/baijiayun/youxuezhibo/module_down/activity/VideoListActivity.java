/*
 * Shows the downloaded videos of one folder, whose id arrives under EXTRA_FOLDER_ID, and lets the
 * user play one or select several for deletion. Edit mode is a flag held by the adapter.
 * changeEditMode keeps that flag, the right top-bar text and the bottom select-all and delete bar
 * in step. Edit mode is entered by the right top-bar action or a long press, and left by the same
 * action or by back. Deletion goes to the presenter; its deleteSuccess callback makes the adapter
 * drop the selected rows. Playback builds an ARouter request to /sdk/videoproxy, as an offline
 * file or as a playback room, depending on the item's video type.
 */
package com.baijiayun.youxuezhibo.module_down.activity;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.widget.CommonLineDividerDecoration;
import com.baijiayun.basic.widget.MultipleStatusView;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.common_down.bean.IVideoItem;
import com.baijiayun.youxuezhibo.module_down.R;
import com.baijiayun.youxuezhibo.module_down.adapter.VideoListAdapter;
import com.baijiayun.youxuezhibo.module_down.bean.CheckableVideoItem;
import com.baijiayun.youxuezhibo.module_down.mvp.contract.VideoListContract;
import com.baijiayun.youxuezhibo.module_down.mvp.presenter.VideoListPresenter;
import com.nj.baijiayun.logger.log.Logger;

import java.io.File;
import java.util.List;

import www.baijiayun.module_common.activity.BjyMvpActivity;

public class VideoListActivity extends BjyMvpActivity<VideoListContract.VideoListPresenter> implements VideoListContract.IVideoListView {

    /**
     * MyVideoActivity puts the folder id under this key, and processLogic reads it back.
     */
    public static final String EXTRA_FOLDER_ID = "folder_id";

    private MultipleStatusView multipleStatusView;
    private TopBarView topBarView;
    private RecyclerView recyclerView;
    private VideoListAdapter adapter;

    private TextView selectAllTv,deleteTv;
    private LinearLayout bottomLl;

    @Override
    protected VideoListContract.VideoListPresenter onCreatePresenter() {
        return new VideoListPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.down_activity_video_download);
        topBarView = getViewById(R.id.top_tb);
        multipleStatusView = getViewById(R.id.multiplestatusview);
        // A content layout of its own, so that the bottom bar with select-all and delete can sit
        // with the list; the list, select-all, delete and bottom-bar views are looked up after it
        // is set.
        multipleStatusView.setContentViewResId(R.layout.down_layout_video_list);
        bottomLl = findViewById(R.id.ll_bottom);
        selectAllTv = findViewById(R.id.tv_select_all);
        deleteTv = findViewById(R.id.tv_delete);
        recyclerView = getViewById(R.id.recyclerView);
        CommonLineDividerDecoration decor = new CommonLineDividerDecoration(this,LinearLayoutManager.VERTICAL).setLineWidthDp(10);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        recyclerView.addItemDecoration(decor);
        adapter = new VideoListAdapter(this);
        recyclerView.setAdapter(adapter);
        // The screen starts outside edit mode, so the right text reads edit until changeEditMode
        // switches it to cancel.
        topBarView.getRightTextView().setText(R.string.common_edit);
    }

    @Override
    protected void registerListener() {
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Action 2 goes back and action 3 toggles edit mode; any other action value does
                // nothing.
                if (action == 2){
                    onBackPressed();
                } else if(action == 3 && adapter != null){
                    // The toggle inverts the adapter's flag. For example, when not in edit,
                    // editMode becomes true, the right text reads cancel and the bottom bar
                    // appears.
                    boolean editMode = !adapter.isInEdit();
                    changeEditMode(editMode);

                }
            }
        });
        selectAllTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.selectedAllVideo();
            }
        });
        deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the selected videos go to the presenter. The rows stay in the list until
                // deleteSuccess removes them.
                mPresenter.deleteVideos(adapter.getSelectedVideo());
            }
        });
        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener<CheckableVideoItem>() {
            @Override
            public void onItemClick(int position, View view, CheckableVideoItem item) {
               // In edit mode a tap toggles that row's selection instead of playing it.
               if(adapter.isInEdit()){
                   adapter.changePositionSelection(position);
               }else {
                   playVideo(item);
               }
            }
        });
        adapter.setOnItemLongClickListener(new VideoListAdapter.OnItemLongClickListener<CheckableVideoItem>() {
            @Override
            public boolean onLongClick(int position, View view, CheckableVideoItem item) {
                boolean isInEdit = adapter.isInEdit();
                // A long press acts only outside edit mode: it enters edit mode, selects the
                // pressed row, and returns true. Inside edit mode it returns false and changes
                // nothing.
                if(!isInEdit){
                    changeEditMode(true);
                    adapter.changePositionSelection(position);
                    return true;
                }
                return false;
            }
        });
    }
    private void changeEditMode(boolean editMode){
        // The adapter flag, the right-text label and the bottom bar are always set together from
        // the one boolean, so they cannot disagree.
        adapter.setInEditMode(editMode);
        topBarView.getRightTextView().setText(editMode? R.string.common_cancel : R.string.common_edit);
        bottomLl.setVisibility(editMode ? View.VISIBLE : View.GONE);
    }

    private void playVideo(CheckableVideoItem item){
        IVideoItem videoItem = item.getVideoItem();
        String videoPath = videoItem.getVideoPath(); //视频播放地址
        Logger.d("downloaded video play ,the video path is " + videoPath);
        // TYPE_VIDEO items play as a local file, which needs mounted external storage and an
        // existing file. Every other type is sent as playback, with the room id, the video path
        // and the sign as the signal path.
        if (videoItem.getVideoType() == IVideoItem.TYPE_VIDEO) { //切片离线
            // If external storage is not mounted, only a toast is shown and nothing is navigated
            // or deleted.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File file = new File(videoPath);
                if (file.exists()) { //文件存在
                    ARouter.getInstance()
                            .build("/sdk/videoproxy")
                            .withBoolean("isOffline",true)
                            .withString("videoPath", videoPath)
                            .withString("type", "video")
                            .navigation();
                } else{
                    // When the recorded file is gone, the presenter is asked to remove the stale
                    // video record before the user is told.
                    mPresenter.deleteInvalidVideo(videoItem);
                    Toast.makeText(this, "下载视频不存在或已删除！", Toast.LENGTH_LONG).show();
                }
            }else {
                Toast.makeText(this, "请检查是否存在sd卡！", Toast.LENGTH_LONG).show();
            }
        }else {
            // Only this branch is wrapped. A failure while building or navigating is printed and
            // its message shown as a toast.
            try{
                ARouter.getInstance()
                        .build("/sdk/videoproxy")
                        .withString("pb_room_id", String.valueOf(videoItem.getRoomId()))
                        .withString("pb_room_video_file_path", videoPath)
                        .withString("pb_room_signal_file_path", videoItem.getSign())
                        .withString("type", "backplay")
                        .navigation();
            }catch (Exception e ){
                e.printStackTrace();
                showToastMsg(e.getMessage());
            }

        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The value is the folder id passed by MyVideoActivity, and it is null if the extra is
        // absent.
        String courseId = getIntent().getStringExtra(EXTRA_FOLDER_ID);
        mPresenter.listenVideoInfo(courseId);
    }


    @Override
    public void showLoadView() {
        multipleStatusView.showLoading();
    }

    @Override
    public void showNoNetWork() {
        multipleStatusView.showNoNetwork();
    }

    @Override
    public void showNoData() {
        multipleStatusView.showEmpty();
    }

    @Override
    public void showErrorData() {
        multipleStatusView.showError();
    }

    @Override
    public void showContentList(List<IVideoItem> child) {
        // The true flag marks this as the full initial list, unlike addVideo, which passes false
        // for videos that finish later.
        adapter.addRawList(child,true);
        multipleStatusView.showContent();
    }

    @Override
    public void addVideo(List<IVideoItem> finishedVideo) {
        // Videos that finish later go through the same adapter call with false, and the content
        // state is shown again in case the screen was empty.
        adapter.addRawList(finishedVideo,false);
        multipleStatusView.showContent();
    }

    @Override
    public void deleteSuccess() {
       // When removeAllSelected returns true the empty state is shown. For example, deleting every
       // remaining video leaves the screen on the empty state.
       if(adapter.removeAllSelected()){
           showNoData();
       }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves edit mode, and a second back closes the screen. The null check covers
        // a back press before initView creates the adapter.
        if(adapter != null && adapter.isInEdit()){
            changeEditMode(false);
        }else{
            super.onBackPressed();
        }
    }
}
