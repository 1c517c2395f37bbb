/*
 * Lets a tab bar veto a switch and report the selected index.
 */
package com.baijiayun.basic.widget.jptabbar;

/**
 * 底部标签栏的选择回调
 */
public interface OnTabSelectListener {

    void onTabSelect(int index);

    /**
     * @return true 拦截本次切换
     */
    boolean onInterruptSelect(int index);
}
