/*
 * Shows a caller-supplied view inside a FrameLayout whose height is capped at a fraction of the
 * screen height, in a dialog whose width can be a fraction of the screen width. The setters return
 * the dialog for chaining. The height cap is read at each measure, while the width is applied in
 * onStart, so a width scale set after showing takes effect only the next time the dialog starts.
 */
package com.baijiayun.basic.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * 居中显示自定义内容的对话框；宽度和最大高度按屏幕比例设置
 */
public class CommonDialog extends Dialog {
    private float mWidthScale;
    private float mMaxHeightScale;
    private final FrameLayout mContainer;

    public CommonDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mContainer = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                if (mMaxHeightScale > 0) {
                    int maxHeight = (int) (getResources().getDisplayMetrics().heightPixels * mMaxHeightScale);
                    // Caps an unlimited or larger height: with a 1920px screen height and scale
                    // 0.6 the content may measure up to 1152px.
                    if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED || MeasureSpec.getSize(heightMeasureSpec) > maxHeight) {
                        heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
                    }
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        };
        setContentView(mContainer);
    }

    public CommonDialog setCustomView(View view) {
        mContainer.removeAllViews();
        mContainer.addView(view);
        return this;
    }

    public CommonDialog setWidthScale(float widthScale) {
        mWidthScale = widthScale;
        return this;
    }

    public CommonDialog setMaxHeightScale(float maxHeightScale) {
        mMaxHeightScale = maxHeightScale;
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mWidthScale > 0) {
            // E.g. a 1080px screen width and scale 0.8 give an 864px wide window; with no scale
            // the window keeps its default size.
            getWindow().setLayout((int) (getContext().getResources().getDisplayMetrics().widthPixels * mWidthScale),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
