/*
 * Fills its bounds with one colour in a rounded rectangle whose radius is half the shorter side,
 * giving a pill or a circle.
 */
package com.baijiayun.basic.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.baijiayun.basic.R;

/**
 * 圆角（两端半圆）色块，颜色可在布局中设置或用 setColorBgResId 切换
 */
public class RoundView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Basic_RoundView);
        // Colour from the layout attribute, falling back to light grey.
        mPaint.setColor(a.getColor(R.styleable.Basic_RoundView_basic_round_bg_color, 0xFFCCCCCC));
        a.recycle();
    }

    public void setColorBgResId(int colorResId) {
        mPaint.setColor(ContextCompat.getColor(getContext(), colorResId));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For 100x40 the radius is 20, so both short ends are full semicircles; a square view
        // becomes a circle.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, mPaint);
    }
}
