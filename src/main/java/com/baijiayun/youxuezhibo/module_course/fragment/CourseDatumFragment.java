/*
 * Shows a course's attached files in a vertical list and lets the user open or download each one.
 * The file list and the showDownload flag travel through the fragment arguments built by
 * newInstance and are read back in initView. initView fills CourseDatumAdapter and sends both the
 * row click and the download button into downloadOrOpenFile. That method checks login and the file
 * URL, then hands the file to FileDownloadManager, whose callback updates the row state, the
 * loading dialog and a DownloadNumChange event. downloadAll and getAllDownloadableFileCount walk
 * the adapter's items, so they depend on initView having created the adapter.
 */
package com.baijiayun.youxuezhibo.module_course.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.basic.utils.StringUtils;
import com.baijiayun.youxuezhibo.module_course.R;
import com.baijiayun.youxuezhibo.module_course.adapter.CourseDatumAdapter;
import com.baijiayun.youxuezhibo.module_course.event.DownloadNumChange;
import com.baijiayun.youxuezhibo.module_course.fragment.bean.DatumBean;
import com.nj.baijiayun.logger.log.Logger;

import java.util.ArrayList;
import java.util.List;

import www.baijiayun.module_common.fragment.BjyLazyFragment;
import www.baijiayun.module_common.helper.AppUserInfoHelper;
import www.baijiayun.module_common.helper.FileDownloadManager;

public class CourseDatumFragment extends BjyLazyFragment {

    private ArrayList<DatumBean> files;
    private CourseDatumAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private boolean showDownload;

    /**
     * Callers must pass an ArrayList, because the list is cast to ArrayList before it goes into
     * the Bundle; any other List type fails at that cast.
     */
    public static Fragment newInstance(List<DatumBean> files, boolean showDownload) {
        CourseDatumFragment fragment = new CourseDatumFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("files", (ArrayList<? extends Parcelable>) files);
        bundle.putBoolean("showDownload", showDownload);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.course_fragment_course_datum);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        mRecyclerView = getViewById(R.id.recyclerView);
        mAdapter = new CourseDatumAdapter(mActivity);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setBackgroundColor(Color.WHITE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        // Both values come from the arguments, so initView needs a fragment built by newInstance;
        // getArguments() is not null-checked here.
        showDownload = getArguments().getBoolean("showDownload");
        mAdapter.setShowDownload(showDownload);
        files = getArguments().getParcelableArrayList("files");
        mAdapter.addAllItems(files);
        // The download button passes autoOpen false so the file is only downloaded, while the row
        // click below passes true so the file is opened once it is ready.
        mAdapter.setDownloadClickListener(new CourseDatumAdapter.OnDownloadClickListener() {
            @Override
            public void onDownloadListener(int position, CourseDatumAdapter.FileWrapperBean bean) {
                downloadOrOpenFile(position, bean, false);
            }
        });
        mAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener<CourseDatumAdapter.FileWrapperBean>() {
            @Override
            public void onItemClick(int position, View view, CourseDatumAdapter.FileWrapperBean item) {
                downloadOrOpenFile(position, item, true);
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Relies on initView having already set mRecyclerView. Child 1 of the list's parent is
        // treated as the empty view. With no files, it is inflated and appended the first time and
        // only made visible on later calls. With files, it is hidden if it exists.
        ViewGroup parent = ((ViewGroup) mRecyclerView.getParent());
        if (parent != null) {
            if (files == null || files.size() == 0) {
                if (parent.getChildCount() == 1) {
                    parent.addView(View.inflate(mActivity, R.layout.custom_empty_view, null));
                } else {
                    parent.getChildAt(1).setVisibility(View.VISIBLE);
                }
            } else if (parent.getChildCount() > 1) {
                parent.getChildAt(1).setVisibility(View.GONE);
            }
        }
    }


    /**
     * Can be called before the view exists; the adapter is updated only once it has been created.
     */
    public void setShowDownload(boolean showDownload) {
        this.showDownload = showDownload;
        if (mAdapter != null) {
            mAdapter.setShowDownload(showDownload);
        }
    }

    /**
     * Starts a plain download (autoOpen false) for each item that is downloadable and not already
     * on disk. Each item still passes the login, URL and in-progress checks in downloadOrOpenFile.
     */
    public void downloadAll() {
        for (int position = 0; position < mAdapter.getItemCount(); position++) {
            CourseDatumAdapter.FileWrapperBean item = mAdapter.getItem(position);
            DatumBean info = item.getFileBean();
            if (!info.canDownload()) {
                continue;
            }
            if (FileDownloadManager.getInstance().isFileExists(mActivity, info.getFile_url(), info.getTitle(), info.getGenre())) { // 文件已存在，跳过
                continue;
            }
            downloadOrOpenFile(position, item, false);
        }
    }

    /**
     * Counts downloadable items not yet marked finished. Example: three items, one not
     * downloadable and one finished, gives 1.
     */
    public int getAllDownloadableFileCount() {
        int result = 0;
        for (int position = 0; position < mAdapter.getItemCount(); position++) {
            CourseDatumAdapter.FileWrapperBean item = mAdapter.getItem(position);
            DatumBean info = item.getFileBean();
            if (!info.canDownload()) {
                continue;
            }
            if (item.isDownloadFinish()) {
                continue;
            }
            ++result;
        }
        return result;
    }

    /**
     * The checks run in order. A paid file (is_free 0) with no logged-in user goes to login, an
     * empty URL shows the buy tip, a download in progress is ignored, and a finished download is
     * opened from its local path. Only when none of these apply is the file fetched through
     * openLibrary.
     */
    private void downloadOrOpenFile(final int position, final CourseDatumAdapter.FileWrapperBean bean, final boolean autoOpen) {
        final DatumBean fileBean = bean.getFileBean();
        // 如果是收费资料，用户未登录，则跳转至登录页
        if ((AppUserInfoHelper.getInstance().getUserInfo() == null) && (fileBean.getIs_free() == 0)) {
            jumpToLogin();
            return;
        }
        // 文件地址为空，提示购买
        if (StringUtils.isEmpty(fileBean.getFile_url())) {
            showToastMsg(R.string.common_buy_tip);
            return;
        }
        if (bean.isDownloading()) {
            return;
        }
        if (bean.isDownloadFinish()) {
            try {
                FileDownloadManager.open(bean.getFilePath(), fileBean.getGenre(), mActivity);
            } catch (FileDownloadManager.FileOpenException e) {
                showToastMsg(e.getMessage());
            }
            return;
        }
        FileDownloadManager.getInstance().openLibrary(fileBean.getFile_url(), fileBean.getTitle(), fileBean.getGenre(), mActivity, new FileDownloadManager.FileOpenCallBack() {
            @Override
            public void onFileReady(String filePath) {
                // Posted for every ready file so that listeners can refresh their download count.
                RxBus.getInstanceBus().post(new DownloadNumChange());
                // 没有待下载的文件时关闭进度框
                if (getAllDownloadableFileCount() == 0) {
                    closeLoadV();
                }
                // Opening mode covers files that cannot be downloaded and row clicks: the row is
                // marked finished and the file is opened. A button download only marks the row
                // finished. In both cases the dialog is closed again 1000 ms later on the list's
                // handler.
                if (!fileBean.canDownload() || autoOpen) { // 如果不可以下载或者不为下载操作
                    mRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            closeLoadV();
                        }
                    }, 1000);
                    // 文件已下载可直接打开
                    mAdapter.downloadFinish(position);
                    try {
                        FileDownloadManager.open(filePath, fileBean.getGenre(), mActivity);
                    } catch (FileDownloadManager.FileOpenException e) {
                        showToastMsg(e.getMessage());
                    }
                } else {
                    // 关闭进度框，并设置item进度条状态
                    mRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            closeLoadV();
                        }
                    }, 1000);
                    mAdapter.downloadFinish(position);
                }
            }

            @Override
            public void onFileDownloadBegin() {
                // Only a real download marks the row as downloading, which makes later taps on
                // that row return early in downloadOrOpenFile.
                if (!fileBean.canDownload() || autoOpen) { // 不可下载或自动打开时只提示打开中
                    showLoadV("打开中...");
                } else {
                    mAdapter.beginDownload(position);
                    showLoadV("下载中...");
                }
            }

            @Override
            public void onFileDownLoadError(Exception ex) {
                // The same mode split picks the message; only download mode resets the row through
                // downloadError.
                if (!fileBean.canDownload() || autoOpen) { // 不可下载或自动打开时提示打开失败
                    closeLoadV();
                    showToastMsg("打开失败");
                } else {
                    mAdapter.downloadError(position);
                    closeLoadV();
                    showToastMsg("下载失败");
                }
            }

            @Override
            public void onFileDownloadUpdate(int progress) {
                if (!fileBean.canDownload() || autoOpen) {
                }
                Logger.d(fileBean.getTitle() + " downloading ,progress is " + progress);
            }
        });
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();

        // Detaches this fragment from FileDownloadManager callbacks once its view is gone.
        FileDownloadManager.unregisterCallback(this);
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }
}
