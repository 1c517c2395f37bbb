/*
 * Detects the soft keyboard showing and hiding by checking the visible height of an activity's
 * decor view on each global layout pass. The first pass only records a baseline height. Later
 * passes compare against that baseline, notify the listener when the change exceeds 200 pixels,
 * and then take the new height as the baseline. setListener is the entry point: it builds an
 * instance, which registers the layout listener, and then attaches the callback.
 */
package com.baijiayun.youxuezhibo.module_main.call;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyBoard {
    /**
     * Last recorded visible height; 0 means there is no baseline yet, so the first layout pass
     * stores the height and reports nothing.
     */
    int rootViewVisibleHeight;

    private View rootView;
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    public SoftKeyBoard(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);

                int visibleHeight = r.height();
                System.out.println("" + visibleHeight);
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }

                // 根布局视图高度未发生变化
                if (rootViewVisibleHeight == visibleHeight) {
                    return;
                }

                // 根布局视图高度变化超过200, 判定为输入法显示
                if (rootViewVisibleHeight - visibleHeight > 200) {
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                    }

                    rootViewVisibleHeight = visibleHeight;
                    return;
                }

                // 根布局视图高度变化超过200, 判定为输入法隐藏
                if ((visibleHeight - rootViewVisibleHeight > 200)) {
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                    }

                    rootViewVisibleHeight = visibleHeight;
                    return;
                }

            }
        });
    }

    /**
     * The caller keeps no reference to the new instance; it stays reachable through the layout
     * listener registered on the decor view.
     */
    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        SoftKeyBoard softKeyBoardListener = new SoftKeyBoard(activity);
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(listener);
    }

    private void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener listener) {
        onSoftKeyBoardChangeListener = listener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
