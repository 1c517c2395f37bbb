/**
 * Stand-in for UpdatePlugin's UpdateBuilder (org.lzh.framework.updatepluginlib): fetches the version JSON from the
 * given URL ({data: {version_code}}), compares it with the app's versionCode and reports to the callback
 * on the main thread. Downloading and installing a new APK is not done.
 */
package org.lzh.framework.updatepluginlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baijiayun.basic.utils.AppUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.lzh.framework.updatepluginlib.callback.UpdateCheckCB;
import org.lzh.framework.updatepluginlib.model.Update;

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
}
