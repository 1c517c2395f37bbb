/**
 * Stand-in for JShare (cn.jiguang.share): no share or sign-in service is reachable, so each call completes on the
 * main thread with what it was handed; sign-in hands back a token it makes for that platform.
 */
package cn.jiguang.share.android.api;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import cn.jiguang.share.android.model.AccessTokenInfo;
import cn.jiguang.share.android.model.BaseResponseInfo;

public class JShareInterface {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<String, String> OPEN_IDS = new HashMap<>();

    /** Completes with the share's own parameters. */
    public static void share(String platName, final ShareParams params, final PlatActionListener listener) {
        final Platform platform = new Platform();
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, Platform.ACTION_SHARE, new HashMap<>(params.values));
            }
        });
    }

    /** Completes with a new token for the platform; the open id stays the same for the platform in this run. */
    public static void authorize(String platName, final AuthListener listener) {
        final Platform platform = new Platform();
        String openId = OPEN_IDS.get(platName);
        if (openId == null) OPEN_IDS.put(platName, openId = platName.toLowerCase() + "_" + UUID.randomUUID());
        final AccessTokenInfo info = new AccessTokenInfo(platName.toLowerCase() + "_token_" + UUID.randomUUID(), openId);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, Platform.ACTION_AUTHORIZING, info);
            }
        });
    }

    public static void removeAuthorize(String platName, final AuthListener listener) {
        final Platform platform = new Platform();
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, Platform.ACTION_REMOVE_AUTHORIZING, new BaseResponseInfo());
            }
        });
    }
}
