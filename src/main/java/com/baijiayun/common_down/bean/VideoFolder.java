/*
 * One course folder of finished videos, built directly or by VideoItem.backUpWithFolder. It keeps
 * its items in a list that starts empty, derives the count and total size from that list, and
 * forwards view binding to a BindableImpl created on the first bindView.
 */
package com.baijiayun.common_down.bean;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.baijiayun.common_down.utils.VideoDownloadUtils;
import com.baijiayun.common_down.viewbind.Bindable;
import com.baijiayun.common_down.viewbind.BindableImpl;
import com.baijiayun.common_down.viewbind.IVideoFolderView;

import java.util.ArrayList;
import java.util.List;

public class VideoFolder  implements IVideoFolder {
    private String folderName;

    private String folderCover;
    private String folderId;

    /**
     * Starts as an empty list, so a new folder reports a count of 0 and a total size of 0 before
     * setChild is called.
     */
    private List<IVideoItem> child = new ArrayList<>();
    private Bindable<IVideoFolderView> bindable;


    @Override
    public int getVideoCount() {
        return child == null?0: child.size();
    }

    @Override
    public List<IVideoItem> getChild() {
        return child;
    }

    @Override
    public String getFolderCover() {
        return folderCover;
    }

    @Override
    public String getFolderName() {
        return folderName;
    }

    @Override
    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    @Override
    public void setFolderCover(String folderCover) {
        this.folderCover = folderCover;
    }

    @Override
    public String getVideoSize() {
        // Adds every item's byte size and formats the total once; items of 100 and 50 bytes give
        // the formatted size of 150.
        long videoSize = 0;
        for (IVideoItem item : child) {
            videoSize += item.getVideoSize();
        }
        return VideoDownloadUtils.getFormatSize(videoSize);
    }

    @Override
    public String getFolderId() {
        return folderId;
    }

    @Override
    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to it show up here; a
     * null list makes getVideoCount return 0.
     */
    public void setChild(List<IVideoItem> child) {
        this.child = child;
    }


    @Override
    public void bindView(Context context, LifecycleOwner lifecycleOwner, IVideoFolderView view) {
        // Created only on the first bindView; until then the other lifecycle methods return
        // without doing anything.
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
