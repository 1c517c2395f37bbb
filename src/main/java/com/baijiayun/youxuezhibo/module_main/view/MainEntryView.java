/*
 * Vertical entry tile that inflates main_layout_entry_item into itself and caches its image and
 * text children. Callers set the label, from a raw string or a string resource, and the image
 * resource after construction.
 */
package com.baijiayun.youxuezhibo.module_main.view;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.youxuezhibo.module_main.R;

public class MainEntryView extends LinearLayout {
    private ImageView entryIv;
    private TextView entryTv;

    public MainEntryView(Context context) {
        this(context, null);
    }

    public MainEntryView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainEntryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The orientation is set before inflating, so the inflated children are stacked
        // vertically.
        setOrientation(VERTICAL);
        inflate(context, R.layout.main_layout_entry_item, this);
        entryIv = findViewById(R.id.iv_entry);
        entryTv = findViewById(R.id.tv_entry);
    }

    public void setEntryName(String name) {
        entryTv.setText(name);
    }
    /**
     * The overload takes a string resource id, and TextView resolves it against the current
     * resources.
     */
    public void setEntryName(@StringRes int nameRes){
        entryTv.setText(nameRes);
    }
    public void setEntryIv(@DrawableRes int res){
        entryIv.setImageResource(res);
    }
}
