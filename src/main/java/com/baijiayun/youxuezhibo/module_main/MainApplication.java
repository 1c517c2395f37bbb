/*
 * Runs once at process start and wires up app-wide services in this order: it picks the server
 * base URL, starts the router, initialises the user-info helper, and installs an HTTP interceptor
 * that adds the user's token to every request. It then points video downloads and in-app link
 * handling at values taken from string resources.
 */
package com.baijiayun.youxuezhibo.module_main;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.BaseApplication;
import com.baijiayun.basic.BuildConfig;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.common_down.DownloadManager;

import java.io.File;

import okhttp3.Request;
import www.baijiayun.module_common.bean.UserLoginBean;

import www.baijiayun.module_common.helper.AppUserInfoHelper;
import www.baijiayun.module_common.helper.URLJumpHelper;

/**
 * 应用入口: 服务地址取系统属性 app.baseUrl，没有时取 R.string.main_base_url；
 * 初始化路由、登录用户信息、请求的 token 头、视频下载和外部链接的 scheme/host
 */
public class MainApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // A runtime system property overrides the resource value. The resource string is still
        // resolved on every launch, because it is passed as the default argument.
        setBaseUrl(System.getProperty("app.baseUrl", getString(R.string.main_base_url)));
        if (BuildConfig.DEBUG) {
            ARouter.openLog();
            // The router's log and debug switches are turned on before ARouter.init, because the
            // router applies them during init.
            ARouter.openDebug();
        }
        ARouter.init(this);
        // The interceptor below reads AppUserInfoHelper on every request, so the helper has to be
        // set up before any request can be made.
        AppUserInfoHelper.init();
        // 登录后每个请求带 token 头("zywx" + userToken，与网页链接里的 token 参数相同)
        HttpManager.getInstance().setInterceptorCreate(() -> chain -> {
            // The user is looked up on each request, so logging in or out takes effect without
            // rebuilding the HTTP client.
            Request request = chain.request();
            UserLoginBean user = AppUserInfoHelper.getInstance().getUserInfo();
            // If there is no user or the token is null, the request goes out unchanged and has no
            // token header.
            if (user != null && user.getUserToken() != null) {
                // Request.Builder.header replaces any existing token header rather than adding a
                // second one.
                request = request.newBuilder().header("token", "zywx" + user.getUserToken()).build();
            }
            return chain.proceed(request);
        });
        // getExternalFilesDir can return null. In that case new File(null, "video") gives the
        // relative path "video".
        DownloadManager.init(this, new File(getExternalFilesDir(null), "video").getPath(), null);
        URLJumpHelper.init(getString(R.string.main_uri_scheme), getString(R.string.main_uri_host));
    }
}
