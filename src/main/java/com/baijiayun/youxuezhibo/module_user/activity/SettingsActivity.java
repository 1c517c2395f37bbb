/*
 * Shows the user settings screen and wires each row to an action: opening the password route,
 * clearing the Glide image cache after a confirmation dialog, opening the about and feedback
 * screens, checking for an app update, and logging out. onCreate sets the layout, binds views in
 * initView and only then attaches listeners, because every listener needs those views bound.
 * Logout revokes third-party authorization through clearDsf, wipes stored user info, posts two
 * login events on RxBus and closes the screen.
 */
package com.baijiayun.youxuezhibo.module_user.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiguang.share.android.api.AuthListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.model.BaseResponseInfo;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.config.ShapeTypeConfig;
import com.baijiayun.basic.glide.GlideManager;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.basic.utils.ToActivityUtil;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.youxuezhibo.module_user.R;
import com.nj.baijiayun.imageloader.cache.GlideCatchUtil;

import org.lzh.framework.updatepluginlib.callback.UpdateCheckCB;
import org.lzh.framework.updatepluginlib.model.Update;

import www.baijiayun.module_common.activity.BjyBaseActivity;
import www.baijiayun.module_common.helper.AppUserInfoHelper;
import www.baijiayun.module_common.helper.PushHelper;
import www.baijiayun.module_common.helper.UpdateHelper;
import www.baijiayun.module_common.taskBean.RxLoginBean;
import www.baijiayun.module_common.widget.BJYDialogFactory;
import www.baijiayun.module_common.widget.dialog.CommonMDDialog;

/**
 * Registered with ARouter under this path, so other modules open this screen by route rather than
 * by class.
 */
@Route(path = "/user/set")
public class SettingsActivity extends BjyBaseActivity {

    private TopBarView topBarView;
    /**
     * View references are bound in initView and stay null until then, so registerListener must run
     * after it.
     */
    private TextView editMobile, cacheSize, aboutWe, feedback,logOut,versionTv;
    private RelativeLayout cache,versionLl;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because getViewById and findViewById look views
        // up in it.
        setContentView(R.layout.user_activity_set);
        initView(savedInstanceState);
        registerListener();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        topBarView = getViewById(R.id.topbarview);
        editMobile = getViewById(R.id.tv_editmobile);
        cache = getViewById(R.id.ll_cache);
        cacheSize = getViewById(R.id.tv_cachesize);
        aboutWe = getViewById(R.id.tv_aboutwe);
        feedback = getViewById(R.id.tv_feedback);
        logOut = getViewById(R.id.btn_logout);
        // Shows the current image cache size once when the screen opens; it is read again only
        // after the clear action below.
        String size = GlideCatchUtil.getInstance(getApplicationContext()).getCacheSize();
        cacheSize.setText(size);

        versionTv = (TextView) findViewById(R.id.tv_version);
        versionLl = (RelativeLayout) findViewById(R.id.ll_version);

        // The version text is a fixed string, and the same value is passed to the no-update dialog
        // in checkVersion, so both must change together.
        versionTv.setText("1.0");
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void registerListener() {
        // Both title bar callbacks are empty overrides, so the right-side text and button do
        // nothing on this screen.
        topBarView.setListener(new TopBarView.AbstractOnTitleBarClickListener() {
            @Override
            public void clickRightText() {
            }

            @Override
            public void clickRightButton() {
            }
        });
        editMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Opens the password screen by route with type 0; the receiving screen reads
                    // the int extra named type.
                    ARouter.getInstance()
                            .build("/public/password")
                            .withInt("type", 0)
                            .navigation();
            }
        });
        cache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final CommonMDDialog commonMDDialog = BJYDialogFactory.buildMDDialog(SettingsActivity.this);
                commonMDDialog.setTitleTxt(R.string.common_tip)
                        .setContentTxt("确定清除本地缓存?")
                        .setNegativeTxt(R.string.common_cancel)
                        .setPositiveTxt(R.string.common_confirm)
                        .setOnPositiveClickListener(new CommonMDDialog.OnPositiveClickListener() {
                            @Override
                            public void positiveClick() {
                                // The cache is cleared first and the size read afterwards, so the
                                // label shows what remains after clearing.
                                GlideManager.getInstance().clearCache(getApplicationContext());
                                String size = GlideCatchUtil.getInstance(SettingsActivity.this).getCacheSize();
                                cacheSize.setText(size);
                                // commonMDDialog is final so this inner callback can dismiss the
                                // dialog it belongs to.
                                commonMDDialog.dismiss();
                            }
                        })
                        .show();
            }
        });
        aboutWe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToActivityUtil.newInsance().toNextActivity(SettingsActivity.this, AboutWeActivity.class);
            }
        });
        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToActivityUtil.newInsance().toNextActivity(SettingsActivity.this, FeedBackactivity.class);

            }
        });
        logOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order matters: third-party authorizations are revoked while login state still
                // exists, then stored user info is cleared, then the two events notify RxBus
                // subscribers before this screen finishes.
                clearDsf();
                AppUserInfoHelper.getInstance().clearAllInfo();
                RxBus.getInstanceBus().post(new RxLoginBean(99));
                RxBus.getInstanceBus().post(new RxLoginBean(1003));
                finish();

            }
        });

        versionLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkVersion();
            }
        });
    }


    /**
     * Only noUpdate gives feedback, a dialog showing the fixed version; the start, error, cancel
     * and ignore callbacks are empty, and hasUpdate does nothing here.
     */
    private void checkVersion(){
        UpdateHelper.checkUpdate(new UpdateCheckCB() {
            @Override
            public void onCheckStart() {
            }

            @Override
            public void hasUpdate(Update update) {
            }

            @Override
            public void noUpdate() {
                BJYDialogFactory.buildMDDialog(SettingsActivity.this)
                        .setTitleTxt(R.string.user_current_version)
                        .setContentTxt(getString(R.string.user_current_version_format, "1.0"))
                        .setPositiveTxt(R.string.common_confirm)
                        .show();
            }

            @Override
            public void onCheckError(Throwable t) {

            }

            @Override
            public void onUserCancel() {

            }

            @Override
            public void onCheckIgnore(Update update) {

            }
        });
    }

    /**
     * Requests removal of the stored WX and QQ authorizations through PushHelper. Each listener
     * only logs its outcome, so success, error or cancel never changes what logout does next.
     */
    private void clearDsf() {
        PushHelper.getInstance()
                .JuspLoginDeleteAuthorize(ShapeTypeConfig.WX, new AuthListener() {
                    @Override
                    public void onComplete(Platform platform, int i, BaseResponseInfo baseResponseInfo) {
                        Log.e("删除授权", "*------");
                    }

                    @Override
                    public void onError(Platform platform, int i, int i1, Throwable throwable) {
                        Log.e("错误授权", "*------");
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        Log.e("取消删除授权", "*------");
                    }


                });
        PushHelper.getInstance()
                .JuspLoginDeleteAuthorize(ShapeTypeConfig.QQ, new AuthListener() {
                    @Override
                    public void onComplete(Platform platform, int i, BaseResponseInfo baseResponseInfo) {
                        Log.e("删除授权", "*------");
                    }

                    @Override
                    public void onError(Platform platform, int i, int i1, Throwable throwable) {
                        Log.e("错误授权", "*------");
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        Log.e("取消删除授权", "*------");
                    }


                });
    }

}
