/*
 * Draws five stars with a gold fill proportional to a clamped score and, when clickable, lets
 * touch pick a whole number of stars. setStar is the single path that changes the score: it
 * clamps, redraws and notifies the listener, and touch handling calls it only when the computed
 * star differs from the current one. onDraw rebuilds one shared Path per star through buildStar,
 * drawing a grey star and then the gold one clipped to the filled fraction.
 */
package com.baijiayun.basic.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baijiayun.basic.utils.DensityUtil;

/**
 * 五星评分条：setStar 显示分数（可为小数）并回调，可点击时触摸选择整星
 */
public class MyRatingBar extends View {
    private static final int STAR_COUNT = 5;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStarPath = new Path();
    private float mStar;
    private OnRatingChangeListener mListener;

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads android:clickable from the layout, defaulting to true, so the bar is interactive
        // unless the layout says otherwise.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.clickable});
        setClickable(a.getBoolean(0, true));
        a.recycle();
    }

    public void setStar(float star) {
        // Clamps to 0..5, e.g. 7 becomes 5 and -1 becomes 0; the listener is called even when the
        // value did not change.
        mStar = Math.max(0, Math.min(STAR_COUNT, star));
        invalidate();
        if (mListener != null) {
            mListener.onRatingChange(mStar);
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = DensityUtil.dp2px(16);
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        // Star size defaults to 16dp and gives way to an exact height or to a smaller AT_MOST
        // height.
        if (mode == MeasureSpec.EXACTLY || mode == MeasureSpec.AT_MOST && MeasureSpec.getSize(heightMeasureSpec) < size) {
            size = MeasureSpec.getSize(heightMeasureSpec);
        }
        // Width is five stars plus four gaps of a quarter star: a 40px size asks for 200 + 4*10 =
        // 240px, which resolveSize then fits to the width spec.
        setMeasuredDimension(resolveSize(size * STAR_COUNT + size / 4 * (STAR_COUNT - 1), widthMeasureSpec), size);
    }

    /**
     * 每颗星占 (宽度 / 5)，触摸位置所在的星及之前的星被选中
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE
                || event.getAction() == MotionEvent.ACTION_UP) {
            // Maps x to a star by ceiling over fifths of the width, clamped to 1..5: width 300 and
            // x 130 give ceil(2.17) = 3; touching the left edge still gives 1.
            float star = Math.min(STAR_COUNT, Math.max(1, (float) Math.ceil(event.getX() * STAR_COUNT / getWidth())));
            if (star != mStar) {
                setStar(star);
            }
        }
        // Consuming the gesture while clickable keeps MOVE and UP events arriving after DOWN.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) STAR_COUNT;
        // Stars are centred in equal cells and sized by the smaller of cell width and height, so
        // they fit both ways.
        float radius = Math.min(cell, getHeight()) / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            buildStar(cell * i + cell / 2, getHeight() / 2f, radius);
            mPaint.setColor(0xFFDDDDDD);
            canvas.drawPath(mStarPath, mPaint);
            // Fraction of star i to fill: a score of 3.5 gives 1 for stars 0 to 2, 0.5 for star 3
            // and 0 for star 4; 0.5 clips to the left half of the star's box.
            float fill = Math.max(0, Math.min(1, mStar - i));
            if (fill > 0) {
                // Save and restore keep the clip from limiting the next star.
                int save = canvas.save();
                canvas.clipRect(cell * i + cell / 2 - radius, 0, cell * i + cell / 2 - radius + 2 * radius * fill, getHeight());
                mPaint.setColor(0xFFFFB400);
                canvas.drawPath(mStarPath, mPaint);
                canvas.restoreToCount(save);
            }
        }
    }

    private void buildStar(float cx, float cy, float radius) {
        mStarPath.reset();
        for (int i = 0; i < 10; i++) {
            // Ten points 36 degrees apart, starting straight up and alternating the outer radius
            // with 0.4 of it, trace a five-pointed star.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? radius : radius * 0.4f;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (i == 0) {
                mStarPath.moveTo(x, y);
            } else {
                mStarPath.lineTo(x, y);
            }
        }
        mStarPath.close();
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }
}
