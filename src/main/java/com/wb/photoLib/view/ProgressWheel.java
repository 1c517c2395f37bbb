/*
 * Draws a quarter arc that advances a few degrees each frame while the view is visible.
 */
package com.wb.photoLib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** Spinning arc shown while an image loads. */
public class ProgressWheel extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBounds = new RectF();
    private float mAngle;

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.WHITE);
        // A 4dp stroke converted to pixels for this screen.
        mPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by half the stroke keeps the thick line inside the view instead of clipping at
        // its edges.
        float half = mPaint.getStrokeWidth() / 2;
        mBounds.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(mBounds, mAngle, 90, false, mPaint);
        // 可见时持续转动
        if (getVisibility() == VISIBLE) {
            // Six degrees per frame, wrapping so 354 becomes 0; each drawn frame schedules the
            // next.
            mAngle = (mAngle + 6) % 360;
            postInvalidateOnAnimation();
        }
    }
}
