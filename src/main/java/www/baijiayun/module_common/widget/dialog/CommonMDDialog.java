/*
 * Builds a dialog with a title, a message or an inflated custom view, and two text buttons, set up
 * through chained setters that each return the dialog. The constructor inflates the layout, looks
 * up every view once and wires both buttons. Both clicks read one shared listener field. A
 * listener that also implements the negative-click interface receives both clicks, and a
 * positive-only listener receives only positive clicks. Whenever no matching listener is set, the
 * click just dismisses. With a listener set the dialog stays open, so the listener must dismiss
 * it.
 */
package www.baijiayun.module_common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import www.baijiayun.module_common.R;

/** Title, message or custom view, and buttons; the negative one shows once its text is set. */
public class CommonMDDialog extends Dialog {
    private TextView mTitleTv;
    private TextView mContentTv;
    private TextView mNegativeTv;
    private TextView mPositiveTv;
    private FrameLayout mCustomLayout;
    /**
     * Single slot filled by both setOnPositiveClickListener and setOnClickListener, so whichever
     * is called last wins.
     */
    private OnPositiveClickListener mListener;

    public CommonMDDialog(@NonNull Context context) {
        super(context, R.style.CommonDialog);
        setContentView(R.layout.common_dialog_md);
        mTitleTv = findViewById(R.id.tv_title);
        mContentTv = findViewById(R.id.tv_content);
        mNegativeTv = findViewById(R.id.tv_negative);
        mPositiveTv = findViewById(R.id.tv_positive);
        mCustomLayout = findViewById(R.id.fl_custom);
        mPositiveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the no-listener path dismisses; a set listener decides on its own whether
                // the dialog closes.
                if (mListener != null) {
                    mListener.positiveClick();
                } else {
                    dismiss();
                }
            }
        });
        mNegativeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // instanceof is false for null and for a plain OnPositiveClickListener, so after
                // setOnPositiveClickListener the negative button still just dismisses.
                if (mListener instanceof OnClickListener) {
                    ((OnClickListener) mListener).negativeClick();
                } else {
                    dismiss();
                }
            }
        });
    }

    public CommonMDDialog setTitleTxt(String title) {
        mTitleTv.setText(title);
        return this;
    }

    public CommonMDDialog setTitleTxt(@StringRes int title) {
        // Resolves the resource through the dialog's context and delegates to the String overload,
        // so both paths set the same view.
        return setTitleTxt(getContext().getString(title));
    }

    public CommonMDDialog setContentTxt(String content) {
        mContentTv.setText(content);
        return this;
    }

    public CommonMDDialog setContentTxt(@StringRes int content) {
        return setContentTxt(getContext().getString(content));
    }

    public CommonMDDialog setPositiveTxt(String txt) {
        mPositiveTv.setText(txt);
        return this;
    }

    public CommonMDDialog setPositiveTxt(@StringRes int txt) {
        return setPositiveTxt(getContext().getString(txt));
    }

    public CommonMDDialog setNegativeTxt(String txt) {
        mNegativeTv.setText(txt);
        // Nothing here sets the visibility back, so once shown the negative button stays visible
        // for this dialog instance.
        mNegativeTv.setVisibility(View.VISIBLE);
        return this;
    }

    public CommonMDDialog setNegativeTxt(@StringRes int txt) {
        return setNegativeTxt(getContext().getString(txt));
    }

    /** Shows the layout in place of the message; find its views through findViewById. */
    public CommonMDDialog setCustomView(@LayoutRes int layout) {
        // The message view is hidden for good; a later setContentTxt still changes its text, but
        // it stays gone.
        mContentTv.setVisibility(View.GONE);
        // attachToRoot true adds the inflated views into the frame, so a second call adds a second
        // copy beside the first.
        LayoutInflater.from(getContext()).inflate(layout, mCustomLayout, true);
        return this;
    }

    public CommonMDDialog setOnPositiveClickListener(OnPositiveClickListener listener) {
        mListener = listener;
        return this;
    }

    public CommonMDDialog setOnClickListener(OnClickListener listener) {
        mListener = listener;
        return this;
    }

    public interface OnPositiveClickListener {
        void positiveClick();
    }

    /**
     * Extends the positive interface so one object can fill the shared listener slot and still be
     * found by the instanceof check for negative clicks.
     */
    public interface OnClickListener extends OnPositiveClickListener {
        void negativeClick();
    }
}
