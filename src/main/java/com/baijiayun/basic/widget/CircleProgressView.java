/*
 * Draws a ring-shaped progress indicator with a centred percentage label, sized to the smaller
 * side of the view. setProgress clamps the value and redraws. onDraw reuses one Paint and one
 * RectF, switching between stroke and fill styles.
 */
package com.baijiayun.basic.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度（0-100），中间显示百分比
 */
public class CircleProgressView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mProgress;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgress(int progress) {
        // Clamps to 0 to 100, e.g. 150 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 12;
        // Insetting by half the stroke keeps the thick line inside the bounds; at size 120 the
        // stroke is 10 and the oval spans 5 to 115.
        mOval.set(stroke / 2, stroke / 2, size - stroke / 2, size - stroke / 2);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(0xFFE5E5E5);
        canvas.drawOval(mOval, mPaint);
        mPaint.setColor(0xFF2D8CF0);
        // Starts at -90 degrees, the top of the ring, and sweeps clockwise; 25 percent sweeps 90
        // degrees.
        canvas.drawArc(mOval, -90, 360 * mProgress / 100f, false, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(size / 4);
        canvas.drawText(mProgress + "%", size / 2, size / 2 - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
    }
}
