package www.baijiayun.module_common.helper;

import com.baijiayun.basic.libwapper.http.HttpManager;

import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.callback.UpdateCheckCB;

/** Asks the backend for the newest version of the app through the update plugin. */
public class UpdateHelper {
    private static final String VERSION_URL = "api/app/version";

    /** Checks without anyone waiting for the answer. */
    public static void checkUpdate() {
        checkUpdate(null);
    }

    public static void checkUpdate(UpdateCheckCB callback) {
        UpdateBuilder.create()
                .setUrl(HttpManager.getInstance().getBaseUrl() + VERSION_URL)
                .setCheckCB(callback)
                .check();
    }
}
