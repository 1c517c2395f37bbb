/*
 * Groups unfinished downloads into one folder that can be bound to a view, exposing combined
 * progress and speed, the item count and list, a display name, and adding new items.
 */
package com.baijiayun.common_down.bean;

import com.baijiayun.common_down.viewbind.Bindable;
import com.baijiayun.common_down.viewbind.IDownloadingFolderView;

import java.util.List;

public interface IDownloadingFolder extends Bindable<IDownloadingFolderView> {

    /**
     * 获取总下载进度
     */
    int getDownloadRate();

    /**
     * 获取下载速度
     */
    String getDownloadSpeed();

    /**
     * 获取文件个数
     */
    int getChildCount();

    /**
     * 获取子文件
     */
    List<IDownloadingItem> getChild();

    /**
     * 获取下载文件夹名称
     */
    String getDownloadCourseName();

    /**
     * 添加下载任务
     */
    void add(IDownloadingItem videoItem);
}
