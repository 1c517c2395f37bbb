/*
 * Lists the videos still downloading and lets a tap change an item's download state. It reuses the
 * download screen's layout, status container and divider setup, with a VideoDownloadingAdapter.
 * processLogic starts the presenter's listenVideoInfo. The presenter then calls initDownloading
 * with the downloading folder, or one of the status methods. Each tapped item goes straight to the
 * presenter's changeDownloadingStatus.
 */
package com.baijiayun.youxuezhibo.module_down.activity;

import android.arch.lifecycle.LifecycleOwner;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.widget.CommonLineDividerDecoration;
import com.baijiayun.basic.widget.MultipleStatusView;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.common_down.bean.IDownloadingFolder;
import com.baijiayun.common_down.bean.IDownloadingItem;
import com.baijiayun.youxuezhibo.module_down.R;
import com.baijiayun.youxuezhibo.module_down.adapter.VideoDownloadingAdapter;
import com.baijiayun.youxuezhibo.module_down.mvp.contract.VideoDownloadingContract;
import com.baijiayun.youxuezhibo.module_down.mvp.presenter.VideoDownloadingPresenter;

import www.baijiayun.module_common.activity.BjyMvpActivity;

public class VideoDownloadingActivity extends BjyMvpActivity<VideoDownloadingContract.VideoDownloadingPresenter>  implements VideoDownloadingContract.IVideoDownloadingView, LifecycleOwner {

    private TopBarView topBarView;
    private MultipleStatusView multipleStatusView;
    private RecyclerView recyclerView;
    private VideoDownloadingAdapter adapter;

    @Override
    protected VideoDownloadingContract.VideoDownloadingPresenter onCreatePresenter() {
        // This activity is the presenter's view, so the results arrive through initDownloading and
        // the status methods below.
        return new VideoDownloadingPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The same activity layout as the download manager screen; only the adapter differs.
        setContentView(R.layout.down_activity_video_download);
        topBarView = getViewById(R.id.top_tb);
        multipleStatusView = getViewById(R.id.multiplestatusview);
        multipleStatusView.setContentViewResId(R.layout.basic_recycler_layout);
        recyclerView = getViewById(R.id.recyclerView);
        // Rows are separated by a vertical divider 10 dp wide.
        CommonLineDividerDecoration decor = new CommonLineDividerDecoration(this,LinearLayoutManager.VERTICAL).setLineWidthDp(10);
        recyclerView.addItemDecoration(decor);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        adapter = new VideoDownloadingAdapter(this);
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void registerListener() {
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Every top-bar action, whatever its action value, goes back.
                onBackPressed();
            }
        });
        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener<IDownloadingItem>() {
            @Override
            public void onItemClick(int position, View view, IDownloadingItem item) {
               // The tapped item goes to the presenter unchanged, and the position is ignored; the
               // presenter decides how its state changes.
               mPresenter.changeDownloadingStatus(item);
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Data arrives only through the presenter's callbacks after this call starts listening.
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
    public void initDownloading(IDownloadingFolder downloadingFolder) {
        // downloadingFolder must not be null. Its child list is what goes into the adapter through
        // addAll.
        adapter.addAll(downloadingFolder.getChild());
    }

}
