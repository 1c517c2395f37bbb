/*
 * View bound to one folder of finished videos, keyed by course id.
 */
package com.baijiayun.common_down.viewbind;

import com.baijiayun.common_down.bean.IVideoFolder;

public interface IVideoFolderView extends BindableView<IVideoFolder> {

}
