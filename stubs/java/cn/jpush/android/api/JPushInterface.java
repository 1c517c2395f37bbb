/** Stand-in for JPush (cn.jpush): no push service is reachable, so alias and tags are taken as set (code 0). */
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public class JPushInterface {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** No push service to register with: only notes the start when debugging. */
    public static void init(Context context) {
        if (debugMode) android.util.Log.d("JPush", "init " + context.getPackageName());
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        setAliasAndTags(context, alias, null, callback);
    }

    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags, final TagAliasCallback callback) {
        if (callback == null) return;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, alias, tags);
            }
        });
    }
}
