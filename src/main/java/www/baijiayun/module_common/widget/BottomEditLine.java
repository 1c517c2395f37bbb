/*
 * Draws a thin line or a filled block depending on whether the view is enabled when it is drawn.
 * Both paints are set up once in the three-argument constructor, which the other two constructors
 * chain to. onDraw only chooses between them: a 1dp strip at the bottom in the line colour, or the
 * whole view in the background colour.
 */
package www.baijiayun.module_common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.baijiayun.basic.utils.DensityUtil;

import www.baijiayun.module_common.R;

/**
 * 底部编辑栏绘制
 */

public class BottomEditLine extends View {
    private Paint focusPaint;
    /**
     * Created at declaration and coloured in the constructor; used only for the enabled bottom
     * line, while focusPaint is used only for the disabled full fill.
     */
    private Paint normalPaint = new Paint();

    public BottomEditLine(Context context) {
        this(context,null);
    }

    public BottomEditLine(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public BottomEditLine(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        normalPaint.setAntiAlias(true);
        normalPaint.setStyle(Paint.Style.FILL);
        normalPaint.setColor(getContext().getResources().getColor(R.color.common_line_color3));
        focusPaint = new Paint();
        focusPaint.setAntiAlias(true);
        focusPaint.setStyle(Paint.Style.FILL);
        focusPaint.setColor(getContext().getResources().getColor(R.color.main_bg));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Enabled draws a single 1dp line along the bottom edge; disabled fills the full measured bounds instead.
        if (isEnabled()) {
            // The strip's top is the measured height minus dp2px(1), so it keeps the same
            // thickness across screen densities; it reads measured rather than laid-out size.
            canvas.drawRect(0, getMeasuredHeight() - DensityUtil.dp2px(1), getMeasuredWidth(), getMeasuredHeight(), normalPaint);
        } else {
            canvas.drawRect(0,0, getMeasuredWidth(), getMeasuredHeight(), focusPaint);
        }
    }
}
