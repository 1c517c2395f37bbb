/*
 * Opens or shares a document from its name and remote download path. The entry point,
 * openPdfNeedShare, asks for the storage write permission. It then works out where
 * FileDownloadManager keeps the file and, if it is already there, offers an Open/Share bottom
 * dialog. Otherwise downloadOrOpenFile downloads it through FileDownloadManager.openLibrary and
 * opens it once ready. Sharing targets WeChat through JShare, and each outcome or failure is
 * reported with a short toast.
 */
package com.nj.baijiayun.module_clazz.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.wechat.Wechat;

import com.baijiayun.basic.libwapper.permissions.PerMissionsManager;
import com.baijiayun.basic.libwapper.permissions.interfaces.PerMissionCall;
import com.baijiayun.basic.utils.OpenFileUtils;
import com.baijiayun.basic.utils.StringUtils;
import com.nj.baijiayun.module_clazz.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import www.baijiayun.module_common.helper.FileDownloadManager;
import www.baijiayun.module_common.widget.BJYDialogFactory;
import www.baijiayun.module_common.widget.dialog.CommonBottomDialog;

public class FileOpenHelper {


    /**
     * needShare is fixed to true, so an already-downloaded file leads to the Open/Share dialog.
     */
    public static void openPdfNeedShare(final Activity activity, final String fileName, final String downloadPath) {
        openPdf(activity, fileName, downloadPath, true);
    }


    /**
     * If the permission is refused, the callback gets false and nothing further happens, with no
     * message to the user.
     */
    private static void openPdf(final Activity activity, final String fileName, final String downloadPath, final boolean needShare) {

        PerMissionsManager.newInstance().getUserPerMissions(activity, new PerMissionCall() {
            @Override
            public void userPerMissionStatus(boolean ok) {
                if (ok) {
                    // The local path is derived from the download URL, the name and the URL's
                    // extension, and is used only to test whether the file is already present.
                    String filePath = FileDownloadManager.getInstance()
                            .getFilePath(activity, downloadPath, fileName, FileDownloadManager.getInstance().getExt(downloadPath));
                    File file = new File(filePath);
                    if (file.exists()) {
                        if (needShare) {
                            showShareOrOpenDialog(activity, file.getAbsolutePath());
                        } else {
                            try {
                                FileDownloadManager.open(file.getAbsolutePath(), activity);
                            } catch (FileDownloadManager.FileOpenException e) {
                                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        // autoOpen is true, so a failed download toasts "打开失败", and a successful
                        // one opens the file directly without the share dialog.
                        downloadOrOpenFile(activity, downloadPath, fileName, true);
                    }
                }
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * The list order sets the click positions: index 0 opens, index 1 shares.
     */
    private static void showShareOrOpenDialog(Activity activity, final String path) {
        ArrayList<String> strings = new ArrayList<>();
        strings.add("打开");
        strings.add("分享");
        final CommonBottomDialog commonBottomDialog = BJYDialogFactory.buildCommonBottomDialog(activity);
        commonBottomDialog.setContents(strings).setOnItemClickListener(new CommonBottomDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v, String model) {
                // The dialog is dismissed before acting, so it does not stay over the viewer or
                // share screen.
                commonBottomDialog.dismiss();
                if (position == 0) {
                    OpenFileUtils.getInstance().openPDFReader(activity, path);
                } else if (position == 1) {
                    shareFile(activity, path);
                }
            }
        }).show();
    }


    private static void shareFile(final Context context, String name) {
        ShareParams shareParams = new ShareParams();
        shareParams.setShareType(7);
        // The title is the last path segment: "/a/b/report.pdf" gives "report.pdf", and a path
        // with no slash gives lastIndexOf -1, so the whole string is used.
        shareParams.setTitle(name.substring(name.lastIndexOf("/") + 1));
        shareParams.setFilePath(name);
        // Success, error and cancel each show their own localized toast.
        JShareInterface.share(Wechat.Name, shareParams, new PlatActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Toast.makeText(context, context.getString(R.string.basic_share_success), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Platform platform, int i, int i1, Throwable throwable) {
                Toast.makeText(context, context.getString(R.string.basic_share_fail), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Toast.makeText(context, context.getString(R.string.basic_share_cancel), Toast.LENGTH_SHORT).show();
            }
        });
    }


    public static void showToast(Context context, final String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Resolves the string resource id before showing it.
     */
    public static void showToast(Context context, final int id) {
        Toast.makeText(context, context.getString(id), Toast.LENGTH_SHORT).show();
    }


    private static void downloadOrOpenFile(final Context context, final String url, final String name, final boolean autoOpen) {
        // An empty URL shows the common_buy_tip message and skips the download.
        if (StringUtils.isEmpty(url)) {
            showToast(context, R.string.common_buy_tip);
            return;
        }
        // The extension is computed once and reused for both the download and the later open.
        final String ext = FileDownloadManager.getInstance().getExt(url);
        FileDownloadManager.getInstance().openLibrary(url, name, ext,
                (Activity) context, new FileDownloadManager.FileOpenCallBack() {
                    @Override
                    public void onFileDownloadBegin() {
                        Toast.makeText(context, "正在打开...", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFileDownloadUpdate(int progress) {
                    }

                    @Override
                    public void onFileDownLoadError(Exception e) {
                        // The message depends on the caller's intent: "下载失败" when only
                        // downloading, "打开失败" when opening was requested.
                        if (!autoOpen) {
                            showToast(context, "下载失败");
                        } else {
                            showToast(context, "打开失败");
                        }
                    }

                    @Override
                    public void onFileReady(String filePath) {
                        try {
                            // Opening failures are logged and their message is shown as a toast.
                            FileDownloadManager.open(filePath, ext, (Activity) context);
                        } catch (FileDownloadManager.FileOpenException e) {
                            e.printStackTrace();
                            showToast(context, e.getMessage());
                        }
                    }
                });
    }
}
