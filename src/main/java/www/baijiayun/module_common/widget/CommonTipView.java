/*
 * Shows a header row whose title text and "more" area visibility come from XML attributes and can
 * be changed later in code. The constructor reads both attributes first and recycles the
 * TypedArray. It then inflates the layout into this LinearLayout and applies the values, so the
 * child views exist before any setter runs.
 */
package www.baijiayun.module_common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.basic.utils.StringUtils;

import www.baijiayun.module_common.R;

public class CommonTipView extends LinearLayout {
    private TextView mTxtTip;
    private String mTitle;
    private LinearLayout mLinearLayoutMore;
    private int moreLayoutVisible;


    public CommonTipView(Context context) {
        this(context, null);
    }

    public CommonTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.Common_CommonTipView, 0, 0);
        try {
            mTitle = array.getString(R.styleable.Common_CommonTipView_common_tip_title);
            // The raw int goes straight to setVisibility, so the attribute must hold a View
            // visibility constant; when absent, 0 is used, which is View.VISIBLE.
            moreLayoutVisible = array.getInt(R.styleable.Common_CommonTipView_common_tip_visible, 0);
        } finally {
            array.recycle();
        }
        inflate(context, R.layout.common_tip_layout, this);
        mTxtTip = (TextView) findViewById(R.id.txt_tip);
        mTxtTip.setText(mTitle);
        mLinearLayoutMore = (LinearLayout) findViewById(R.id.ll_more);
        mLinearLayoutMore.setVisibility(moreLayoutVisible);
    }

    public void setTipTitle(String title) {
        // A title that StringUtils.isEmpty rejects is ignored, so this cannot clear the current
        // text.
        if (!StringUtils.isEmpty(title)) {
            mTitle = title;
            mTxtTip.setText(title);
        }
    }

    public void hideMoreLayout(boolean hide) {
        // GONE rather than INVISIBLE, so the hidden area takes no space in the row.
        mLinearLayoutMore.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    public void setMoreClickListener(OnClickListener listener) {
        mLinearLayoutMore.setOnClickListener(listener);
    }
}
