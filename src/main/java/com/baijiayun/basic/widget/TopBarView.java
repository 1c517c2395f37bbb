/*
 * Builds a title bar in code: a back icon on the left, a centred single-line title with an
 * optional custom centre view, and a right-aligned row holding a text button, an image button and
 * an optional custom view. The three built-in buttons route to onClick, which maps the clicked
 * view to an action code, closes the hosting Activity for back when auto-close is on or no
 * listener is set, and then reports to the listener if one exists. Styled attributes are read
 * while building and the array is recycled at the end.
 */
package com.baijiayun.basic.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baijiayun.basic.R;
import com.baijiayun.basic.utils.DensityUtil;

/**
 * 标题栏：左侧返回、中间标题（或自定义 view）、右侧文字/图片（或自定义 view）
 * 点击回调 action：2 左侧返回，3 右侧文字，4 右侧图片；未设置监听或 setAutoClose(true) 时返回键关闭所在页面
 */
public class TopBarView extends RelativeLayout implements View.OnClickListener {
    private final ImageView mLeftIv;
    private final TextView mCenterTv;
    private final TextView mRightTv;
    private final ImageView mRightIv;
    private View mCenterCustomView;
    private View mRightCustomView;
    private OnTitleBarListener mListener;
    private boolean mAutoClose;

    public TopBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Basic_TopBarView);
        // 48dp is both the minimum bar height and the square size of the back and right image
        // buttons; 12dp pads their icons and the right text.
        int size = DensityUtil.dp2px(48);
        int padding = DensityUtil.dp2px(12);
        setMinimumHeight(size);
        // A background from the layout is kept; white is applied only when none was given.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }

        mLeftIv = new ImageView(context);
        mLeftIv.setImageResource(R.drawable.basic_topbar_back);
        mLeftIv.setPadding(padding, padding, padding, padding);
        // The back button shows unless the layout turns it off.
        mLeftIv.setVisibility(a.getBoolean(R.styleable.Basic_TopBarView_basic_topbar_show_back, true) ? VISIBLE : GONE);
        mLeftIv.setOnClickListener(this);
        LayoutParams leftParams = new LayoutParams(size, size);
        leftParams.addRule(CENTER_VERTICAL);
        addView(mLeftIv, leftParams);

        mCenterTv = new TextView(context);
        mCenterTv.setTextColor(0xFF333333);
        mCenterTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mCenterTv.setSingleLine();
        mCenterTv.setEllipsize(TextUtils.TruncateAt.END);
        // The title stays on one line and is cut with an ellipsis past about twelve ems.
        mCenterTv.setMaxEms(12);
        mCenterTv.setText(a.getString(R.styleable.Basic_TopBarView_basic_topbar_title));
        LayoutParams centerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        centerParams.addRule(CENTER_IN_PARENT);
        addView(mCenterTv, centerParams);
        int centerLayout = a.getResourceId(R.styleable.Basic_TopBarView_basic_topbar_center_custom_view, 0);
        if (centerLayout != 0) {
            // Inflating against this layout without attaching gives the view RelativeLayout
            // params, so the cast and centring rule work; it is added after the title and draws
            // over it.
            mCenterCustomView = LayoutInflater.from(context).inflate(centerLayout, this, false);
            ((LayoutParams) mCenterCustomView.getLayoutParams()).addRule(CENTER_IN_PARENT);
            addView(mCenterCustomView);
        }

        // Right-hand row laid out horizontally: text, then image, then any custom view.
        LinearLayout rightLayout = new LinearLayout(context);
        rightLayout.setGravity(Gravity.CENTER_VERTICAL);
        mRightTv = new TextView(context);
        mRightTv.setTextColor(0xFF333333);
        mRightTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mRightTv.setPadding(padding, 0, padding, 0);
        mRightTv.setText(a.getString(R.styleable.Basic_TopBarView_basic_topbar_right_text));
        mRightTv.setOnClickListener(this);
        rightLayout.addView(mRightTv);
        mRightIv = new ImageView(context);
        mRightIv.setPadding(padding, padding, padding, padding);
        int rightImage = a.getResourceId(R.styleable.Basic_TopBarView_basic_topbar_right_image, 0);
        // Without an image resource the image button is hidden, while the right text is always
        // added even when empty.
        if (rightImage != 0) {
            mRightIv.setImageResource(rightImage);
        } else {
            mRightIv.setVisibility(GONE);
        }
        mRightIv.setOnClickListener(this);
        rightLayout.addView(mRightIv, new LinearLayout.LayoutParams(size, size));
        int rightLayoutId = a.getResourceId(R.styleable.Basic_TopBarView_basic_topbar_right_custom_view, 0);
        if (rightLayoutId != 0) {
            // Inflated against the row so it receives LinearLayout params; this class gives it no
            // click listener.
            mRightCustomView = LayoutInflater.from(context).inflate(rightLayoutId, rightLayout, false);
            rightLayout.addView(mRightCustomView);
        }
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(rightLayout, rightParams);
        // Recycled only after the last attribute read.
        a.recycle();
    }

    public TextView getCenterTextView() {
        return mCenterTv;
    }

    public TextView getRightTextView() {
        return mRightTv;
    }

    public View getCenterCustomView() {
        return mCenterCustomView;
    }

    public View getRightCustomView() {
        return mRightCustomView;
    }

    public void setListener(OnTitleBarListener listener) {
        mListener = listener;
    }

    /**
     * true 时点击返回直接关闭所在页面
     */
    public void setAutoClose(boolean autoClose) {
        mAutoClose = autoClose;
    }

    @Override
    public void onClick(View v) {
        // The back icon gives 2, the right text 3, and any other view 4, which here can only be
        // the right image, the one other view wired to this listener.
        int action = v == mLeftIv ? 2 : v == mRightTv ? 3 : 4;
        // Back closes the host page when auto-close is on or nobody listens; a listener, if
        // present, is still told about the click afterwards.
        if (action == 2 && (mAutoClose || mListener == null)) {
            finishHost(v);
        }
        if (mListener != null) {
            // The extra argument is always null from this class.
            mListener.onClicked(v, action, null);
        }
    }

    private static void finishHost(View v) {
        Context context = v.getContext();
        // Unwraps ContextWrapper layers until an Activity is found; if the chain ends without one,
        // nothing is finished.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public interface OnTitleBarListener {
        /**
         * @param action 2 左侧返回，3 右侧文字，4 右侧图片
         */
        void onClicked(View v, int action, String extra);
    }

    /**
     * 只关心右侧点击的监听，返回键关闭页面
     */
    public abstract static class AbstractOnTitleBarClickListener implements OnTitleBarListener {
        @Override
        public void onClicked(View v, int action, String extra) {
            // Back finishes the host page here, and every code other than 2 or 3 is treated as the
            // right image.
            if (action == 2) {
                finishHost(v);
            } else if (action == 3) {
                clickRightText();
            } else {
                clickRightButton();
            }
        }

        public abstract void clickRightText();

        public abstract void clickRightButton();
    }
}
