/*
 * Clips an ImageView's drawing to a circle or a rounded rectangle and can force the height from
 * the width. Mode and radius come from styled attributes or setters, which invalidate;
 * setAdapterScale requests layout because it changes measurement. onDraw picks the radius from the
 * mode and clips only when it is positive, saving and restoring the canvas around the clip.
 */
package com.baijiayun.basic.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.baijiayun.basic.R;
import com.baijiayun.basic.utils.DensityUtil;

/**
 * 可裁成圆形或圆角的图片；roundMode 0 不裁剪，1 圆形，2 圆角
 * 设置 adapterScale 后高度按 宽度 x scale 计算
 */
public class RoundImageView extends ImageView {
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private int mRoundMode;
    private float mRadius;
    private float mAdapterScale;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Basic_RoundImageView);
        // Default mode is rounded corners, but with the default radius of 0 the image draws
        // unclipped until a radius is given.
        mRoundMode = a.getInt(R.styleable.Basic_RoundImageView_basic_round_mode, 2);
        mRadius = a.getDimension(R.styleable.Basic_RoundImageView_basic_round_radius, 0);
        a.recycle();
    }

    public void setRoundMode(int roundMode) {
        mRoundMode = roundMode;
        invalidate();
    }

    public void setRoundRadiusDP(int dp) {
        mRadius = DensityUtil.dp2px(dp);
        invalidate();
    }

    public void setAdapterScale(float scale) {
        mAdapterScale = scale;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mAdapterScale > 0) {
            // Height follows width, e.g. width 300 and scale 0.5 give 150; a scale of 0 or below
            // keeps the normal measurement.
            setMeasuredDimension(getMeasuredWidth(), (int) (getMeasuredWidth() * mAdapterScale));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Mode 1 uses half the shorter side, mode 2 the set radius, any other mode 0, which falls
        // through to a plain draw.
        float radius = mRoundMode == 1 ? Math.min(getWidth(), getHeight()) / 2f : mRoundMode == 2 ? mRadius : 0;
        if (radius <= 0) {
            super.onDraw(canvas);
            return;
        }
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.reset();
        if (mRoundMode == 1) {
            mPath.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
        } else {
            mPath.addRoundRect(mRect, radius, radius, Path.Direction.CW);
        }
        // Save and restore limit the clip to this image's own drawing.
        int save = canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
