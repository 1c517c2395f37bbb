/*
 * Clickable row whose title and icon come from the Main_UserItemView XML attributes. The
 * constructor reads those attributes before init inflates main_usermain_item, because init applies
 * them to the inflated views. A click on the row passes the stored jumpPath and the clicked view
 * to the registered OnItemClickListener, if one is set.
 */
package com.baijiayun.youxuezhibo.module_main.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.youxuezhibo.module_main.R;

public class UserItemView extends LinearLayout {

    private ImageView imageView;
    private TextView textView;

    private OnItemClickListener mListener;

    private String mTitle;

    private Drawable mIcon;

    private String jumpPath;

    public UserItemView(Context context) {
        this(context, null);
    }

    public UserItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public UserItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The TypedArray is recycled in finally so it is released even if reading an attribute
        // throws.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.Main_UserItemView, 0, 0);
        try {
            mTitle = a.getString(R.styleable.Main_UserItemView_main_user_item_title);
            mIcon = a.getDrawable(R.styleable.Main_UserItemView_main_user_item_icon);
        } finally {
            a.recycle();
        }
        // This must run after the attributes are read, since init uses mTitle and mIcon.
        init();
    }


    private void init() {
        inflate(getContext(), R.layout.main_usermain_item, this);
        imageView = findViewById(R.id.iv_attr_icon);
        textView = findViewById(R.id.tv_attr_text);
        textView.setText(mTitle);
        // Without an icon attribute, the image from the inflated layout stays in place.
        if (mIcon != null) {
            imageView.setImageDrawable(mIcon);
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener and jumpPath are read at click time, so both can be set after
                // construction. If setJumpPath was never called, the listener receives null.
                if (mListener != null) {
                    mListener.onItemClick(jumpPath, v);
                }
            }
        });
    }

    /**
     * This replaces any icon that came from XML.
     */
    public void setImageResource(@DrawableRes int res) {
        imageView.setImageResource(res);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(String jumpPath, View view);
    }

    public void setJumpPath(String jumpPath) {
        this.jumpPath = jumpPath;
    }
}
