/*
 * Filter panel shown as a full-height popup that inflates its own layout. It exposes its two
 * RecyclerViews and two buttons for callers to fill and wire, since no adapters or click listeners
 * are set here. Constructing it dims the host activity window to 0.3 alpha straight away, not when
 * shown, and the dismiss listener sets the alpha back to 1.
 */
package www.baijiayun.module_common.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import www.baijiayun.module_common.R;
import www.baijiayun.module_common.utils.Utils;

public class FilterPopupWindow extends PopupWindow {
    Context mContext;
    private View mContentView;
    private RecyclerView mSubRecyclerView, mTypeRecyclerView;
    private Button mResetButton, mConfirmButton;
    private LayoutInflater mInflater;
    private TextView mGradeName, mSubjectName;

    public FilterPopupWindow(Context context) {
        super(context);
        mContext = context;
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.common_filter_popupwindow_layout, null);
        setContentView(mContentView);
        initView(mContentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.AnimationPreview);

        // A background drawable is set so PopupWindow can handle outside touches and dismissal;
        // the empty ColorDrawable has no color, so nothing visible is drawn.
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        setTouchInterceptor(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // An ACTION_OUTSIDE event is consumed here before the popup's own handling; every
                // other event passes through with false.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity on the same activity window that the constructor dimmed,
                // found again from the content view.
                WindowManager.LayoutParams lp = Utils.getActivity(mContentView).getWindow().getAttributes();
                lp.alpha = 1f;
                Utils.getActivity(mContentView).getWindow().setAttributes(lp);
            }
        });


        WindowManager.LayoutParams lp = Utils.getActivity(mContentView).getWindow().getAttributes();
        lp.alpha = 0.3f;
        Utils.getActivity(mContentView).getWindow().setAttributes(lp);

    }


    private void initView(View view) {
        mSubRecyclerView = view.findViewById(R.id.subjectrecyclerView);
        mTypeRecyclerView = view.findViewById(R.id.typerecyclerView);
        mResetButton = view.findViewById(R.id.resetting_button);
        mConfirmButton = view.findViewById(R.id.confirm_button);
        mGradeName = view.findViewById(R.id.grade_name);
        mSubjectName = view.findViewById(R.id.subject_name);
        // Both lists have nested scrolling turned off, so they do not dispatch nested scroll
        // events to a scrolling parent.
        mSubRecyclerView.setNestedScrollingEnabled(false);
        mTypeRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * The title and text setters rely on the views found in initView, which the constructor runs
     * before returning.
     */
    public void setGradeTitle(String text) {
        mGradeName.setText(text);
    }

    public void setSubjectTitle(String text) {
        mSubjectName.setText(text);
    }

    public void setConfirmText(String text) {
        mConfirmButton.setText(text);
    }

    /**
     * Returns the list as found in the layout, or null when the layout has no such view.
     */
    public RecyclerView getSubRecyclerView() {
        if (mSubRecyclerView != null) {
            return mSubRecyclerView;
        }
        return null;
    }

    public RecyclerView getTypeRecyclerView() {
        if (mTypeRecyclerView != null) {
            return mTypeRecyclerView;
        }
        return null;
    }

    public Button getResettingButton() {
        return mResetButton;
    }

    public Button getConfrimButton() {
        return mConfirmButton;
    }
}
