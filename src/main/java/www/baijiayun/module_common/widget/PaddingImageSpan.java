/*
 * Widens an ImageSpan by a right gap that getSize reports, so the text after it moves over while
 * the image still draws where it normally would. With center-vertical on, draw places the image's
 * middle at the middle of the font's ascent-to-descent range instead of using the span's own
 * alignment.
 */
package www.baijiayun.module_common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import com.baijiayun.basic.utils.DensityUtil;

/** Image span with space on its right, optionally centred on the text line. */
public class PaddingImageSpan extends ImageSpan {
    private int mRightPadding;
    private boolean mCenterVertical;

    public PaddingImageSpan(Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }

    public void setRightPaddingDp(int dp) {
        // Stored in pixels; it needs to be set before layout, since getSize reads it.
        mRightPadding = DensityUtil.dp2px(dp);
    }

    public void setCenterVertical(boolean centerVertical) {
        mCenterVertical = centerVertical;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return super.getSize(paint, text, start, end, fm) + mRightPadding;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (!mCenterVertical) {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
            return;
        }
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Example: y 40, ascent -30 and descent 8 give a text middle of 29, so a drawable 20 px
        // high starts at 19.
        int transY = y + (fm.descent + fm.ascent) / 2 - drawable.getBounds().height() / 2;
        // save and restore undo the translation for whatever the canvas draws next.
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
