/*
 * Builds its content from a layout and sets all popup flags in the constructor. The two
 * RecyclerViews and both buttons are handed out through getters, so the caller supplies the
 * adapters and click handlers. Both show overrides dim the host window before calling super, and
 * the dismiss listener undoes it, so the window's alpha follows the popup's visibility.
 */
package com.baijiayun.youxuezhibo.module_main.popupwindow;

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

import com.baijiayun.youxuezhibo.module_main.R;
import com.baijiayun.youxuezhibo.module_main.utils.Utils;

/**
 * Full-height filter popup with subject and type lists plus reset and confirm buttons. While it
 * is shown, the host activity window is dimmed to alpha 0.3 until dismiss restores 1.
 */
public class FilterPopupWindow extends PopupWindow {
    /**
     * Root of the inflated layout; besides being the content view, it is passed to
     * Utils.getActivity both when dimming and when restoring.
     */
    private View mContentView;
    Context mContext;
    private RecyclerView mSubRecyclerView, mTypeRecyclerView;
    private Button mResetButton, mConfirmButton;
    private LayoutInflater mInflater;

    public FilterPopupWindow(Context context) {
        super(context);
        this.mContext = context;
        // Inflated with a null parent, so the layout root's own layout params are not applied;
        // size comes from setWidth and setHeight below.
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.main_filter_popupwindow_layout, null);
        setContentView(mContentView);
        initView(mContentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.AnimationPreview);
        // Even an empty ColorDrawable gives the popup a background, which works with the focusable
        // and outside-touchable flags below for dismissing on outside touch or back key.
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        // ACTION_OUTSIDE events are consumed by returning true; every other event returns false so
        // the popup's own views still handle it.
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });

        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // The activity is resolved from the content view, so the window restored here is
                // the same one dimmed when the popup is shown.
                WindowManager.LayoutParams lp = Utils.getActivity(mContentView).getWindow().getAttributes();
                // Alpha 1 is full opacity, replacing the 0.3 written by dimBackground.
                lp.alpha = 1f;
                Utils.getActivity(mContentView).getWindow().setAttributes(lp);
            }
        });

        // Dimming happens at show time; the dismiss listener above is the only place that undoes it.
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Dims before super so the darkening and the popup appear together.
        dimBackground();
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        dimBackground();
        super.showAsDropDown(anchor, xoff, yoff);
    }

    /**
     * Shared by both show overrides. It reads the current window attributes, changes only alpha,
     * and writes them back, so other attributes are kept.
     */
    private void dimBackground() {
        WindowManager.LayoutParams lp = Utils.getActivity(mContentView).getWindow().getAttributes();
        lp.alpha = 0.3f;
        Utils.getActivity(mContentView).getWindow().setAttributes(lp);
    }

    private void initView(View contentView) {
        mSubRecyclerView = (RecyclerView) contentView.findViewById(R.id.subjectrecyclerView);
        mTypeRecyclerView = (RecyclerView) contentView.findViewById(R.id.typerecyclerView);
        mResetButton = (Button) contentView.findViewById(R.id.resetting_button);
        mConfirmButton = (Button) contentView.findViewById(R.id.confirm_button);

        // Nested scrolling is turned off on both lists so they don't hand scroll events to a
        // nested-scrolling parent.
        mSubRecyclerView.setNestedScrollingEnabled(false);
        mTypeRecyclerView.setNestedScrollingEnabled(false);
    }

    public RecyclerView getSubRecyclerView() {
        if (mSubRecyclerView != null)
            return mSubRecyclerView;
        else return null;
    }

    public RecyclerView getTypeRecyclerView() {
        if (mTypeRecyclerView != null)
            return mTypeRecyclerView;
        else return null;
    }

    /**
     * The popup sets no click handler on either button; callers attach them through these getters.
     */
    public Button getResettingButton() {

        return mResetButton;
    }

    public Button getConfrimButton() {
        return mConfirmButton;
    }
}
