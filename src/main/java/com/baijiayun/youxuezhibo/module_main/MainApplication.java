package com.baijiayun.youxuezhibo.module_main;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.BaseApplication;
import com.baijiayun.basic.BuildConfig;

import www.baijiayun.module_common.helper.AppUserInfoHelper;
import www.baijiayun.module_common.helper.URLJumpHelper;

/**
 * 应用入口: 服务地址取系统属性 app.baseUrl，没有时取 R.string.main_base_url；
 * 初始化路由、登录用户信息和外部链接的 scheme/host
 */
public class MainApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        setBaseUrl(System.getProperty("app.baseUrl", getString(R.string.main_base_url)));
        if (BuildConfig.DEBUG) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        ARouter.init(this);
        AppUserInfoHelper.init();
        URLJumpHelper.init(getString(R.string.main_uri_scheme), getString(R.string.main_uri_host));
    }
}
