/*
 * View bound to the folder of downloads still in progress.
 */
package com.baijiayun.common_down.viewbind;

import com.baijiayun.common_down.bean.IDownloadingFolder;

public interface IDownloadingFolderView extends BindableView<IDownloadingFolder> {

}
