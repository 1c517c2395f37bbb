/**
 * Stand-in for UpdatePlugin's UpdateBuilder (org.lzh.framework.updatepluginlib): fetches the version JSON from the
 * given URL ({data: {version_code, version_name, version_desc, download_url}}), compares it with the app's versionCode
 * and reports to the callback on the main thread. A newer version is also prompted in a dialog on the resumed
 * Activity (BaseActivity.frontActivity): 取消 reports onUserCancel, 更新 downloads the package into the app's cache
 * folder. Installing it is the device's part and is not done.
 */
package org.lzh.framework.updatepluginlib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.baijiayun.basic.activity.BaseActivity;
import com.baijiayun.basic.utils.AppUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.lzh.framework.updatepluginlib.callback.UpdateCheckCB;
import org.lzh.framework.updatepluginlib.model.Update;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UpdateBuilder {
    private String url;
    private UpdateCheckCB checkCB;

    public static UpdateBuilder create() {
        return new UpdateBuilder();
    }

    public UpdateBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public UpdateBuilder setCheckCB(UpdateCheckCB checkCB) {
        this.checkCB = checkCB;
        return this;
    }

    public void check() {
        final Handler main = new Handler(Looper.getMainLooper());
        final Context context = AppUtils.getContext();
        if (checkCB != null) checkCB.onCheckStart();
        new Thread(() -> {
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                JsonObject data = new JsonParser().parse(response.body().string()).getAsJsonObject().getAsJsonObject("data");
                int current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
                final boolean newer = data.get("version_code").getAsInt() > current;
                main.post(() -> {
                    Activity front = BaseActivity.frontActivity();
                    if (newer && front != null) prompt(front, data, context.getCacheDir());
                    if (checkCB == null) return;
                    if (newer) checkCB.hasUpdate(new Update());
                    else checkCB.noUpdate();
                });
            } catch (final Exception e) {
                main.post(() -> {
                    if (checkCB != null) checkCB.onCheckError(e);
                });
            }
        }).start();
    }

    private void prompt(Activity front, JsonObject data, File dir) {
        String apk = data.get("download_url").getAsString();
        new AlertDialog.Builder(front)
                .setTitle("发现新版本 " + data.get("version_name").getAsString())
                .setMessage(data.get("version_desc").getAsString())
                .setPositiveButton("更新", (dialog, which) -> new Thread(() -> download(apk, dir)).start())
                .setNegativeButton("取消", (dialog, which) -> {
                    if (checkCB != null) checkCB.onUserCancel();
                })
                .show();
    }

    /** Writes the package under a temporary name first, so the file by its own name is always whole. */
    private static void download(String apk, File dir) {
        File part = new File(dir, "update.part");
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(apk).build()).execute();
             FileOutputStream out = new FileOutputStream(part)) {
            out.write(response.body().bytes());
        } catch (Exception e) {
            Log.e("UpdateBuilder", "download " + apk, e);
            return;
        }
        part.renameTo(new File(dir, apk.substring(apk.lastIndexOf('/') + 1)));
    }
}
