/*
 * Aggregates downloading items into one folder by summing each item's sizes and speeds, and
 * forwards view binding to a BindableImpl created on first use. The item list comes from
 * setVideoItems and must be set before add or the aggregate getters are called.
 */
package com.baijiayun.common_down.bean;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.baijiayun.common_down.utils.VideoDownloadUtils;
import com.baijiayun.common_down.viewbind.BindableImpl;
import com.baijiayun.common_down.viewbind.IDownloadingFolderView;

import java.util.List;

public class VideoDownloadingFolder implements IDownloadingFolder {


    private List<IDownloadingItem> videoItems;
    private BindableImpl<IDownloadingFolderView> bindable;


    @Override
    public int getDownloadRate() {
        // Percent over all items together, truncated: 50 MB done of 200 MB total gives 25; with a
        // total of 0 and nothing done, 0/0 is NaN, which casts to 0.
        long videoSize = 0;
        long currentSize = 0;
        for (IDownloadingItem item : videoItems) {
            videoSize += item.getTotalSize();
            currentSize += item.getCurrentSize();
        }
        return (int) (currentSize*100f / videoSize);
    }

    @Override
    public String getDownloadSpeed() {
        // Sums the raw bytes per second of every item and formats only the total.
        long speed = 0;
        for (IDownloadingItem item : videoItems) {
            speed += item.getRowDownloadSpeed();
        }
        return VideoDownloadUtils.getFormatSize(speed);
    }

    @Override
    public int getChildCount() {
        return videoItems == null ? 0: videoItems.size();
    }

    @Override
    public List<IDownloadingItem> getChild() {
        return videoItems;
    }

    @Override
    public String getDownloadCourseName() {
        // Uses the first item's lesson name, or null when there are no items.
        return videoItems==null|| videoItems.size() == 0 ?null: videoItems.get(0).getItemName();
    }

    @Override
    public void add(IDownloadingItem videoItem) {
        videoItems.add(videoItem);
    }


    public void setVideoItems(List<IDownloadingItem> videoItems) {
        this.videoItems = videoItems;
    }


    @Override
    public void bindView(Context context, LifecycleOwner lifecycleOwner, IDownloadingFolderView view) {
        // The BindableImpl is made only here, so notifyViewChanged, unBindView, stop and start do
        // nothing until a view has been bound once.
        if(bindable == null){
            bindable = new BindableImpl<>(this);
        }
        bindable.bindView(context,lifecycleOwner,view);
    }

    @Override
    public void notifyViewChanged() {
        if(bindable == null)
            return;
        bindable.notifyViewChanged();
    }

    @Override
    public void unBindView() {
        if(bindable == null)
            return;
        bindable.unBindView();
    }

    @Override
    public void stop() {
        if(bindable == null)
            return;
        bindable.stop();
    }

    @Override
    public void start() {
        if(bindable == null)
            return;
        bindable.start();
    }
}
