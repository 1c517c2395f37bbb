/*
 * Base page class that keeps a static list of every page between onCreate and onDestroy. It tracks
 * whether each page is in the foreground and applies the default status bar style in onCreate.
 * Each page must supply the loading dialog, the login check and the login jump, while the toast
 * and show/close shortcuts route through them. onDestroy removes the page from the list, drops its
 * RxBus registrations and closes its dialog. frontActivity and appAllExit read the shared list.
 */
package com.baijiayun.basic.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.basic.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 基类: 页面实现 initView(设置布局、找控件)、registerListener、processLogic(加载数据)，
 * 由子类或 MvpActivity 按这个顺序调用；提供加载框、提示、登录检查，销毁时取消以本页注册的 RxBus 事件。
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * 打开着的页面，appAllExit 时全部关闭
     */
    private static final List<Activity> sActivities = new ArrayList<>();

    /**
     * Assigned by the subclass's showLoadDiaLog. It may stay null, which hidLoadDiaLog allows for.
     */
    protected Dialog mDiaLog;
    /**
     * True between onResume and onPause. It is read directly by the static frontActivity.
     */
    private boolean isFront;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every page, subclass or not, enters the static list here and leaves it in onDestroy, so
        // the list holds only BaseActivity instances.
        sActivities.add(this);
        if (useDefaultImmersive()) {
            if (isAllImage()) {
                StatusBarUtil.setTranslucentForImageViewInFragment(this);
            } else {
                StatusBarUtil.setStatusBarColor(this);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isFront = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isFront = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sActivities.remove(this);
        RxBus.getInstanceBus().unSubscribe(this);
        // Dismissing here keeps a still-showing loading dialog from outliving the page's window.
        hidLoadDiaLog();
    }

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void registerListener();

    protected abstract void processLogic(Bundle savedInstanceState);

    /**
     * 是否使用默认的状态栏样式
     */
    public boolean useDefaultImmersive() {
        return true;
    }

    /**
     * 页面顶部是否为整图(状态栏半透明)
     */
    public boolean isAllImage() {
        return false;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getViewById(int id) {
        // The cast is unchecked: if the caller asks for the wrong type, the ClassCastException
        // surfaces at the caller's assignment, not here.
        return (T) findViewById(id);
    }

    public void onClick(View v) {
    }

    public abstract boolean checkLogin();

    public abstract void jumpToLogin();

    public abstract void showLoadDiaLog(String loadingTxt);

    public void hidLoadDiaLog() {
        if (mDiaLog != null && mDiaLog.isShowing()) {
            mDiaLog.dismiss();
        }
    }

    public void showLoadV() {
        showLoadV("加载中...");
    }

    public void showLoadV(String msg) {
        showLoadDiaLog(msg);
    }

    public void closeLoadV() {
        hidLoadDiaLog();
    }

    public void showToastMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showToastMsg(int resId) {
        showToastMsg(getString(resId));
    }

    public void showShortToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLongToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * 是否在前台(已 onResume 且未 onPause)
     */
    public boolean isFront() {
        return isFront;
    }

    /**
     * 在前台的页面，没有时为 null
     */
    public static Activity frontActivity() {
        for (Activity activity : sActivities) {
            // The cast cannot fail because only BaseActivity adds itself to the list. If more than
            // one page were flagged, the earliest-created one would win.
            if (((BaseActivity) activity).isFront) {
                return activity;
            }
        }
        return null;
    }

    public Activity getCurrentActivity() {
        return this;
    }

    /**
     * 把 fragment 放进 containerId，不加入回退栈
     */
    public void addFragmentNotAddBackStack(Fragment fragment, int containerId) {
        // Allowing state loss means calling this after onSaveInstanceState does not throw. The
        // replacement may then be lost if the page is restored.
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    /**
     * 关闭所有页面
     */
    public void appAllExit() {
        // Iterating a copy keeps later removals in onDestroy from changing the list mid-loop.
        for (Activity activity : new ArrayList<>(sActivities)) {
            activity.finish();
        }
    }
}
