/*
 * Replaces a text range with the same text drawn over a rounded rectangle in its own colour.
 * getSize reports the text width plus both margins and paddings and stores it in lastSize. draw
 * uses that stored width for the rectangle, so getSize must run first for the same text. Margins
 * stay outside the rectangle and paddings inside it. The dp setters convert through DensityUtil,
 * while the px setters store values unchanged.
 */
package www.baijiayun.module_common.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.style.ReplacementSpan;

import com.baijiayun.basic.utils.DensityUtil;

/**
 * 圆角背景span
 */

public class RoundBackgroundSpan extends ReplacementSpan implements Cloneable {
    private int backgroundColor;// 背景颜色
    private int textColor;// 文字颜色
    private int mLeftMargin;// 左边的Margin值
    private int mRightMargin;// 右边的Margin值
    private int mLeftPadding;// 文字左边到背景边框的距离值
    private int mRightPadding;// 文字右边到背景边框的距离值

    /**
     * Width from the most recent getSize call, shared with draw; an instance measured for one text
     * and drawn for another uses the width last measured.
     */
    private int lastSize;
    /**
     * Corner radius in px; 0 from the two-argument constructor gives square corners.
     */
    private int connerSize;

    public RoundBackgroundSpan(@ColorInt int backgroundColor, @ColorInt int textColor) {
        this(backgroundColor, textColor, 0);
    }

    public RoundBackgroundSpan(@ColorInt int backgroundColor, @ColorInt int textColor, int connerDp) {
        super();
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.connerSize = DensityUtil.dp2px(connerDp);
    }

    public void setLeftPaddingDp(int paddingLeft) {
        this.mLeftPadding = DensityUtil.dp2px(paddingLeft);
    }

    public void setRightPaddingDp(int paddingRight) {
        this.mRightPadding = DensityUtil.dp2px(paddingRight);
    }

    public void setLeftMarginDp(int marginLeft) {
        this.mLeftMargin = DensityUtil.dp2px(marginLeft);
    }

    public void setRightMarginDp(int marginRight) {
        this.mRightMargin = DensityUtil.dp2px(marginRight);
    }

    public void setLeftPaddingPx(int paddingLeft) {
        this.mLeftPadding = paddingLeft;
    }

    public void setRightPaddingPx(int paddingRight) {
        this.mRightPadding = paddingRight;
    }

    public void setLeftMarginPx(int marginLeft) {
        this.mLeftMargin = marginLeft;
    }

    public void setRightMarginPx(int marginRight) {
        this.mRightMargin = marginRight;
    }

    public void setConnerPx(int conner) {
        this.connerSize = conner;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // For example, text 40px wide with margins 2 and 2 and paddings 6 and 6 gives round(56) =
        // 56.
        lastSize = Math.round(paint.measureText(text, start, end) + mLeftMargin + mRightMargin + mLeftPadding + mRightPadding);
        return lastSize;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        // Draw the background
        final RectF rect = new RectF(x + mLeftMargin, top, lastSize + x - mRightMargin, bottom);
        // The rectangle runs from x + left margin to x + lastSize - right margin, over the full
        // line height; with x = 10 and the numbers above it runs from 12 to 64.
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rect, connerSize, connerSize, paint);

        // Draw the text
        paint.setColor(textColor);
        // Text starts after the left margin and padding, on baseline y: 10 + 2 + 6 = 18 in the
        // example.
        canvas.drawText(text, start, end, x + mLeftMargin + mLeftPadding, y, paint);
    }

    @Override
    public Object clone() {
        try {
            // Shallow copy of every field, including lastSize; since the class implements
            // Cloneable, the null fallback is not reached.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }
}
