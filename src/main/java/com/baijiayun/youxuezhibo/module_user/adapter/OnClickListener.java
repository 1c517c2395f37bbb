package com.baijiayun.youxuezhibo.module_user.adapter;

import android.view.View;

/**
 * 列表项内控件的点击，带上项的位置
 */
public interface OnClickListener {
    void onClick(int position, View view);
}
