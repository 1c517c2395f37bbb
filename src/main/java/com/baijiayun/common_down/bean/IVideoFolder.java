/*
 * One course folder of finished downloads that can be bound to a view: it lists its items, their
 * count and formatted total size, plus a name, cover and id that can be set after creation.
 */
package com.baijiayun.common_down.bean;

import com.baijiayun.common_down.viewbind.Bindable;
import com.baijiayun.common_down.viewbind.IVideoFolderView;

import java.util.List;

public interface IVideoFolder extends Bindable<IVideoFolderView> {

    /**
     * 获取下载课程内容数目
     */
    int getVideoCount();

    /**
     * 获取下载课程内容列表
     */
    List<IVideoItem> getChild();

    /**
     * 获取下载课程封面
     */
    String getFolderCover();

    /**
     * 获取下载课程名称
     */
    String getFolderName();

    void setFolderName(String folderName);

    void setFolderCover(String folderCover);

    /**
     * 已下载文件总大小
     */
    String getVideoSize();

    /**
     * 获取下载课程ID
     */
    String getFolderId();

    void setFolderId(String folderId);
}
