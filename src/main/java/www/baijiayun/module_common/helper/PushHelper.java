/*
 * Wraps the JPush and JShare static interfaces behind one shared instance. initJpush sets the
 * debug flag and starts the push SDK; an alias set at login lets pushes reach the user, and an
 * empty alias with an empty tag set clears it at logout. Sign-in turns the three AuthListener
 * outcomes into a single JShareLoginCall call with a token, a success flag and a message. Sharing
 * opens a CommonBottomDialog whose item position picks the platform from a parallel array, builds
 * web-page ShareParams from a ShareInfo, and reports the result through ShareListener toasts on a
 * BaseView.
 */
package www.baijiayun.module_common.helper;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.baijiayun.basic.bean.ShareInfo;
import com.baijiayun.basic.config.ShapeTypeConfig;
import com.baijiayun.basic.mvp.BaseView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import cn.jiguang.share.android.api.AuthListener;
import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.android.model.AccessTokenInfo;
import cn.jiguang.share.android.model.BaseResponseInfo;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import www.baijiayun.module_common.interfaces.JShareLoginCall;
import www.baijiayun.module_common.widget.BJYDialogFactory;
import www.baijiayun.module_common.widget.dialog.CommonBottomDialog;

/** JPush (alias of the logged-in user) and JShare (sign-in with and sharing to WeChat or QQ). */
public class PushHelper {
    // JShare share type of a web page
    private static final int SHARE_WEBPAGE = 3;
    /**
     * Eagerly created singleton; the class keeps no instance state, so the instance only groups
     * the calls.
     */
    private static final PushHelper INSTANCE = new PushHelper();

    public static PushHelper getInstance() {
        return INSTANCE;
    }

    public void initJpush(Context context, boolean debug) {
        // The debug flag is set before init so that it already applies when the SDK starts.
        JPushInterface.setDebugMode(debug);
        JPushInterface.init(context);
    }

    /** Pushes to this device then reach the user by his id. */
    public void setJPushAliasCallback(Context context, String alias, TagAliasCallback callback) {
        JPushInterface.setAlias(context, alias, callback);
    }

    /** Empty alias and tags stop the pushes to the user who logged out. */
    public void cancleTagAndAlias(Context context, TagAliasCallback callback) {
        JPushInterface.setAliasAndTags(context, "", new HashSet<String>(), callback);
    }

    /** Signs in with the platform (ShapeTypeConfig.WX or QQ) and hands the token to call. */
    public void UserLoginByJShareLogin(String platform, final JShareLoginCall call) {
        JShareInterface.authorize(platform, new AuthListener() {
            @Override
            public void onComplete(Platform platform, int action, BaseResponseInfo info) {
                // On completion the response is cast to AccessTokenInfo and handed on with true
                // and a success message.
                call.getJShareLogin((AccessTokenInfo) info, true, "授权成功");
            }

            @Override
            public void onError(Platform platform, int action, int errorCode, Throwable throwable) {
                // Error and cancel both pass a null token and false and differ only in the
                // message, so callers must check the flag before using the token.
                call.getJShareLogin(null, false, "授权失败");
            }

            @Override
            public void onCancel(Platform platform, int action) {
                call.getJShareLogin(null, false, "已取消授权");
            }
        });
    }

    /**
     * Removes the stored authorization for platform; unlike sign-in, the listener gets the raw
     * outcome without any wrapping.
     */
    public void JuspLoginDeleteAuthorize(String platform, AuthListener listener) {
        JShareInterface.removeAuthorize(platform, listener);
    }

    /** Lets the user pick WeChat or QQ, then shares the page of info there. */
    public void openShape(Activity activity, final ShareInfo info, final ShareListener listener) {
        // The order must match the labels passed to setContents below: position 0 is WX and
        // position 1 is QQ.
        final String[] platforms = {ShapeTypeConfig.WX, ShapeTypeConfig.QQ};
        final CommonBottomDialog dialog = BJYDialogFactory.buildCommonBottomDialog(activity);
        dialog.setTip(info.getShareTip()).setContents(Arrays.asList("微信", "QQ")).setOnItemClickListener(new CommonBottomDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view, String text) {
                // The sheet closes before the share parameters are built and sent.
                dialog.dismiss();
                ShareParams params = new ShareParams();
                // Share type 3 sends a link card; its title, text, url and image all come from
                // info.
                params.setShareType(SHARE_WEBPAGE);
                params.setTitle(info.getTitle());
                params.setText(info.getContent());
                params.setUrl(info.getUrl());
                params.setImageUrl(info.getImg());
                // The result comes back through listener, not through this method.
                JShareInterface.share(platforms[position], params, listener);
            }
        }).show();
    }

    /** Tells the user through his page how the share went. */
    public static class ShareListener implements PlatActionListener {
        /**
         * The page that shows the result; each of the three callbacks shows one toast message on
         * it.
         */
        private final BaseView mView;

        public ShareListener(BaseView view) {
            mView = view;
        }

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
            mView.showToastMsg("分享成功");
        }

        @Override
        public void onError(Platform platform, int action, int errorCode, Throwable throwable) {
            mView.showToastMsg("分享失败");
        }

        @Override
        public void onCancel(Platform platform, int action) {
            mView.showToastMsg("分享已取消");
        }
    }
}
