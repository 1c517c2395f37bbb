/*
 * Pairs a downloaded video item with a checked flag, so a list can track which entries are
 * selected. Both values are plain mutable properties with no other logic.
 */
package com.baijiayun.youxuezhibo.module_down.bean;

import com.baijiayun.common_down.bean.IVideoItem;

public class CheckableVideoItem {

    private boolean isChecked;

    private IVideoItem videoItem;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public IVideoItem getVideoItem() {
        return videoItem;
    }

    public void setVideoItem(IVideoItem videoItem) {
        this.videoItem = videoItem;
    }
}
