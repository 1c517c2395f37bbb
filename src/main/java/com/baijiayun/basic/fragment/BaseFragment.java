/*
 * Base fragment whose view is built by the onCreateView(Bundle) hook. The hook calls
 * setContentView, which stores the view that the framework's onCreateView then returns. It also
 * provides view lookup on that stored view, and toast and loading shortcuts that go to the
 * subclass's dialog methods. onDestroy drops the fragment's RxBus registrations.
 */
package com.baijiayun.basic.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.baijiayun.basic.rxbus.RxBus;

/**
 * Fragment 基类: 子类在 onCreateView(Bundle) 里 setContentView 并找控件；
 * 提供加载框、提示，销毁时取消以本页注册的 RxBus 事件。
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    protected Activity mActivity;
    protected Dialog mDiaLog;
    protected LayoutInflater inflater;
    private ViewGroup container;
    private View contentView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity. mActivity then serves as the toast
        // context.
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        // The hook has to call setContentView before it returns. Otherwise contentView stays null
        // and the fragment shows no view.
        onCreateView(savedInstanceState);
        return contentView;
    }

    protected void onCreateView(Bundle savedInstanceState) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the reference releases the old view tree. Lookups after this point fail until a
        // new view is set.
        contentView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getInstanceBus().unSubscribe(this);
    }

    public void setContentView(int layoutResID) {
        // The container supplies layout parameters only. The view is not attached here, because
        // the framework adds the returned view itself.
        setContentView(inflater.inflate(layoutResID, container, false));
    }

    public void setContentView(View view) {
        contentView = view;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getViewById(int id) {
        // Only valid while a content view is set, that is, from setContentView until
        // onDestroyView.
        return (T) contentView.findViewById(id);
    }

    public <T extends View> T findViewById(int id) {
        return getViewById(id);
    }

    public void initView() {
    }

    protected void registerListener() {
    }

    @Override
    public void onClick(View v) {
    }

    public abstract void showLoadDiaLog(String msg);

    public abstract void hidLoadDiaLog();

    public abstract void jumpToLogin();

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
        // Uses the host Activity, so it works only while the fragment is attached.
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
    }

    public void showToastMsg(int resId) {
        showToastMsg(getString(resId));
    }

    public void showLongToast(String msg) {
        Toast.makeText(mActivity, msg, Toast.LENGTH_LONG).show();
    }
}
