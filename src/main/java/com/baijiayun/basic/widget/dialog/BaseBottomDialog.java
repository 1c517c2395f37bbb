/*
 * Configures a Dialog to sit at the bottom of the screen with no title and a transparent window
 * background.
 */
package com.baijiayun.basic.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;

/**
 * 从底部弹出的对话框，无标题、透明窗口背景；子类 setContentView 后设置窗口尺寸
 */
public class BaseBottomDialog extends Dialog {

    public BaseBottomDialog(Context context) {
        super(context);
        // Window features must be requested before content is set, so this runs in the
        // constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
