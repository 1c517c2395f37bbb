/*
 * Shows the files of one library in a vertical list and downloads or opens a file when its
 * download button is pressed. newInstance stores the file list and a bought flag as arguments, and
 * initView reads both back: it fills the adapter from the list and checks the flag on every click.
 * A click passes a login check and a purchase check before the file goes to LibraryManager.
 * LibraryManager's callbacks then drive the loading view, the toasts and the adapter's per-row
 * download state. When the bought flag is false, the host activity must be a
 * LibraryDetailActivity.
 */
package com.baijiayun.youxuezhibo.module_library.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;

import com.baijiayun.youxuezhibo.module_library.R;
import com.baijiayun.youxuezhibo.module_library.activity.LibraryDetailActivity;
import com.baijiayun.youxuezhibo.module_library.adapter.LibraryInfoAdapter;
import com.baijiayun.youxuezhibo.module_library.bean.LibraryFileBean;
import com.baijiayun.youxuezhibo.module_library.manager.LibraryManager;
import com.baijiayun.youxuezhibo.module_library.manager.LibraryOpenCallBack;

import java.util.ArrayList;
import java.util.List;

import www.baijiayun.module_common.fragment.BjyLazyFragment;
import www.baijiayun.module_common.helper.AppUserInfoHelper;

public class LibraryInfoFragment extends BjyLazyFragment {

    private RecyclerView mRecyclerView;
    private LibraryInfoAdapter mAdapter;

    /**
     * files must really be an ArrayList, because it is cast to one for putParcelableArrayList; any
     * other List type throws ClassCastException here.
     */
    public static Fragment newInstance(List<LibraryFileBean> files, boolean isBuy) {
        Fragment fragment = new LibraryInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("files", (ArrayList<? extends Parcelable>) files);
        bundle.putBoolean("isBuy", isBuy);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The layout must be set before initView, which looks up R.id.recyclerView inside it.
        setContentView(R.layout.basic_recycler_layout);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        mRecyclerView = (RecyclerView) getViewById(R.id.recyclerView);
        mAdapter = new LibraryInfoAdapter(mActivity);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, OrientationHelper.VERTICAL, false));
        // The fragment has to be built through newInstance, because this list is read back from
        // the arguments that newInstance set.
        mAdapter.addAllItems(getArguments().getParcelableArrayList("files"));

        mAdapter.setDownloadClickListener(new LibraryInfoAdapter.OnDownloadClickListener() {
            @Override
            public void onDownloadListener(int position, LibraryFileBean fileBean) {
                // A null user info means nobody is logged in, so the click goes to login and stops
                // here.
                if (AppUserInfoHelper.getInstance().getUserInfo()==null){
                    jumpToLogin();
                    return;
                }
                // The bought flag is checked first, and the host LibraryDetailActivity's
                // checkBuy() is asked only when the flag is false; if both say no, the buy tip is
                // shown and nothing is downloaded.
                if (!getArguments().getBoolean("isBuy",false)&&!((LibraryDetailActivity)mActivity).checkBuy()) {
                    showToastMsg(R.string.common_buy_tip);
                    return;
                }

                // The file path serves as the download URL, and LibraryManager keeps this callback
                // under it until the download ends.
                LibraryManager.getInstance().openLibrary(fileBean.getFile_path(), fileBean.getFile_name(), fileBean.getLibrary_id(), mActivity,new LibraryOpenCallBack() {
                    @Override
                    public void onLibraryReady(String filepath) {
                        // The file was already on disk, and LibraryManager opens it itself right
                        // after this call, so only the loading view needs closing.
                        closeLoadV();
                    }

                    @Override
                    public void onLibraryDownloadBegin() {
                        // Reached only when a download actually starts; the loading view reads
                        // "Downloading...".
                        showLoadV("正在下载...");
                    }

                    @Override
                    public void onLibraryDownloadUpdate(int progress) {

                    }

                    @Override
                    public void onDownloadComplete(String filepath) {
                        closeLoadV();
                        showToastMsg("下载完成");
                        // position is the row that was clicked when the download began; the
                        // adapter is told that this row's download has finished.
                        mAdapter.downloadFinish(position);
                    }

                    @Override
                    public void onLibraryDownLoadError(Exception ex) {
                        // Also reached, with a null exception, when the file name resolves outside
                        // the library's folder or when Aria reports a failure.
                        closeLoadV();
                        showToastMsg("下载失败");
                    }

                });
            }

        });
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Detaches the shared LibraryManager from Aria, not just this fragment, so no Aria events
        // reach it until the next openLibrary registers it again.
        LibraryManager.unregisterCallback(this);
    }
}
