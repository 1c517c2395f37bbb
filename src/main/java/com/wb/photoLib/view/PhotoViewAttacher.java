/*
 * Zooms and pans an ImageView's picture by driving its image matrix from touch gestures. A fitted
 * base matrix, rebuilt by update, is combined with a user matrix that pinch, drag and double tap
 * edit. After each edit checkAndDisplay corrects the user matrix so the picture stays centred or
 * edge to edge, then pushes the product to the view. The constructor installs the attacher as
 * touch and layout listener. A change in view size refits the picture and drops the zoom.
 */
package com.wb.photoLib.view;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

/** Pinch and double-tap zoom with panning on an ImageView; call update after each drawable change. */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {
    /**
     * MID_SCALE is the double-tap target and MAX_SCALE the pinch ceiling, both as multiples of the
     * fitted size.
     */
    private static final float MID_SCALE = 2f;
    private static final float MAX_SCALE = 3f;

    private final ImageView mImageView;
    // 适配视图的基础矩阵，叠加用户缩放平移的矩阵
    private final Matrix mBaseMatrix = new Matrix();
    /**
     * Holds only the user's zoom and pan; its x scale is what getScale reports, and update resets
     * it to identity.
     */
    private final Matrix mSuppMatrix = new Matrix();
    /**
     * Scratch product of base then user matrix, rebuilt before each setImageMatrix.
     */
    private final Matrix mDrawMatrix = new Matrix();
    /**
     * Buffer reused by getScale, so reading the scale allocates nothing.
     */
    private final float[] mValues = new float[9];
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;

    public PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        mScaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                // Kept between the fitted size and MAX_SCALE.
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                // Scaling about the focus point keeps the spot between the fingers still.
                mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                checkAndDisplay();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The detector reports distance as previous minus current position, so negating it
                // moves the picture with the finger.
                mSuppMatrix.postTranslate(-distanceX, -distanceY);
                checkAndDisplay();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // 双击：已放大则还原，否则放大到 MID_SCALE
                float factor = (isZoomed() ? 1f : MID_SCALE) / getScale();
                mSuppMatrix.postScale(factor, factor, e.getX(), e.getY());
                checkAndDisplay();
                return true;
            }
        });
        // The view may not be laid out yet. In that case the base matrix stays identity, and
        // onLayoutChange refits once a size arrives.
        update();
    }

    /** Fits the current drawable to the view again and drops any zoom. */
    public void update() {
        // setImageMatrix only takes effect under the MATRIX scale type, so it is forced on every
        // update.
        mImageView.setScaleType(ImageView.ScaleType.MATRIX);
        Drawable d = mImageView.getDrawable();
        mBaseMatrix.reset();
        // A missing drawable or any zero size leaves the base matrix as identity instead of
        // fitting into an empty rect.
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && getViewWidth() > 0 && getViewHeight() > 0) {
            // CENTER keeps the aspect ratio: a 1000x500 picture in a 500x500 view scales by 0.5 to
            // 500x250 and sits 125 from the top.
            mBaseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, getViewWidth(), getViewHeight()), Matrix.ScaleToFit.CENTER);
        }
        // Dropping the user matrix returns to scale 1, the fitted picture.
        mSuppMatrix.reset();
        checkAndDisplay();
    }

    private int getViewWidth() {
        return mImageView.getWidth() - mImageView.getPaddingLeft() - mImageView.getPaddingRight();
    }

    private int getViewHeight() {
        return mImageView.getHeight() - mImageView.getPaddingTop() - mImageView.getPaddingBottom();
    }

    private float getScale() {
        mSuppMatrix.getValues(mValues);
        // The user matrix only ever gets equal x and y scaling plus translation, so its x scale is
        // the zoom over the fitted size.
        return mValues[Matrix.MSCALE_X];
    }

    private boolean isZoomed() {
        // The 1.01 margin ignores float drift after zooming back to 1, so a restored picture
        // counts as unzoomed.
        return getScale() > 1.01f;
    }

    /** Centres the picture along a side smaller than the view, else leaves no gap at its edges. */
    private void checkAndDisplay() {
        Drawable d = mImageView.getDrawable();
        if (d != null) {
            // Maps the drawable's bounds through base then user matrix to find where the picture
            // lands in view pixels.
            mDrawMatrix.set(mBaseMatrix);
            mDrawMatrix.postConcat(mSuppMatrix);
            RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            mDrawMatrix.mapRect(rect);
            // The correction goes into the user matrix, so it carries into the next gesture.
            mSuppMatrix.postTranslate(fix(rect.left, rect.right, getViewWidth()), fix(rect.top, rect.bottom, getViewHeight()));
        }
        // Rebuilt because the correction above changed the user matrix; without this the shown
        // matrix would miss that shift.
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        mImageView.setImageMatrix(mDrawMatrix);
    }

    private static float fix(float start, float end, float size) {
        // Picture no larger than the view: centre it. A picture at 50..350 in a 500 view gives
        // (500 - 300) / 2 - 50 = 50, moving it to 100..400.
        if (end - start <= size) {
            return (size - (end - start)) / 2 - start;
        }
        // Larger than the view: close a gap at the start, else one at the end. 20..900 in 500
        // returns -20; -100..400 returns 100; -100..600 returns 0.
        if (start > 0) {
            return -start;
        }
        return end < size ? size - end : 0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Both detectors get every event, so pinch, drag and double tap are recognised from the
        // same stream.
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // While zoomed or pinching the pager must not take the gesture to turn the page.
        ViewParent parent = v.getParent();
        if (parent != null) {
            // Re-evaluated on each event. With one finger at fitted size, the parent may intercept
            // again.
            parent.requestDisallowInterceptTouchEvent(isZoomed() || event.getPointerCount() > 1);
        }
        // Returning true claims the whole gesture, so later move and up events keep arriving.
        return true;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only a change of width or height refits; moving the view keeps the current zoom.
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            update();
        }
    }
}
