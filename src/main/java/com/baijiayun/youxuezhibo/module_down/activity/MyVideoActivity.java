/*
 * A screen, registered under the route /down/downmager, that lists downloaded video folders
 * together with the folder of items still downloading. initView builds the status container and
 * the vertical list. registerListener then uses the adapter and top bar created there, so it needs
 * initView to have run. processLogic starts the presenter's listenVideoInfo. The presenter answers
 * through the view methods below, which switch the status container and fill or extend the
 * adapter. Tapping the downloading folder opens VideoDownloadingActivity. Tapping a video folder
 * opens VideoListActivity with that folder's id.
 */
package com.baijiayun.youxuezhibo.module_down.activity;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baijiayun.basic.widget.CommonLineDividerDecoration;
import com.baijiayun.basic.widget.MultipleStatusView;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.common_down.bean.IDownloadingFolder;
import com.baijiayun.common_down.bean.IVideoFolder;
import com.baijiayun.youxuezhibo.module_down.R;
import com.baijiayun.youxuezhibo.module_down.adapter.VideoDownloadAdapter;
import com.baijiayun.youxuezhibo.module_down.mvp.contract.VideoDownloadContract;
import com.baijiayun.youxuezhibo.module_down.mvp.presenter.VideoDownloadPresenter;

import java.util.List;

import www.baijiayun.module_common.activity.BjyMvpActivity;

/**
 * ARouter resolves this path to this activity, so other modules can open it by the path alone.
 */
@Route(path = "/down/downmager")
public class MyVideoActivity extends BjyMvpActivity<VideoDownloadContract.VideoDownloadPresenter> implements VideoDownloadContract.IVideoDownloadView, LifecycleOwner {

    private TopBarView topBarView;
    private MultipleStatusView multipleStatusView;
    private RecyclerView recyclerView;
    private VideoDownloadAdapter adapter;

    @Override
    protected VideoDownloadContract.VideoDownloadPresenter onCreatePresenter() {
        // The presenter gets this activity as its view, and every result returns through the
        // IVideoDownloadView methods below.
        return new VideoDownloadPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.down_activity_video_download);
        topBarView = getViewById(R.id.top_tb);
        multipleStatusView = getViewById(R.id.multiplestatusview);
        // The status container's content layout is chosen before the RecyclerView is looked up
        // below.
        multipleStatusView.setContentViewResId(R.layout.basic_recycler_layout);
        recyclerView = getViewById(R.id.recyclerView);
        // Rows are separated by a vertical divider 10 dp wide.
        CommonLineDividerDecoration decor = new CommonLineDividerDecoration(this,LinearLayoutManager.VERTICAL).setLineWidthDp(10);
        recyclerView.addItemDecoration(decor);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        adapter = new VideoDownloadAdapter(this);
        recyclerView.setAdapter(adapter);


    }

    @Override
    protected void registerListener() {
        adapter.setDownloadingFolderClickListener(new VideoDownloadAdapter.DownloadingFolderClickListener() {
            @Override
            public void downloadingFolderClick() {
                // The downloading screen takes no extras; it loads its own data through its
                // presenter.
                startActivity(new Intent(MyVideoActivity.this,VideoDownloadingActivity.class));
            }
        });
        adapter.setVideoFolderClickListener(new VideoDownloadAdapter.VideoFolderClickListener() {
            @Override
            public void videoFolderClick(String folderId) {
                Intent intent = new Intent(MyVideoActivity.this,VideoListActivity.class);
                // The folder id travels under VideoListActivity.EXTRA_FOLDER_ID, the same key
                // VideoListActivity reads in processLogic.
                intent.putExtra(VideoListActivity.EXTRA_FOLDER_ID,folderId);
                startActivity(intent);
            }
        });
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Every top-bar action, whatever its action value, leads to back navigation here.
                onBackPressed();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // This starts the presenter listening. The content appears only once the presenter calls
        // showContentList or a status method.
        mPresenter.listenVideoInfo();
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
    public void showContentList(IDownloadingFolder downloadingFolder, List<IVideoFolder> videoFolder) {
        // The content state is shown first, then the adapter receives the downloading folder and
        // the video folders together.
        multipleStatusView.showContent();
        adapter.setContent(downloadingFolder, videoFolder);
    }

    @Override
    public void addFolder(List<IVideoFolder> videoFolder) {
        // New folders go to the adapter's addFolder, without resetting the content already set by
        // showContentList.
        adapter.addFolder(videoFolder);
    }

}
