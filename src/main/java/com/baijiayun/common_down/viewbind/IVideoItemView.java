/*
 * View bound to a single download item.
 */
package com.baijiayun.common_down.viewbind;

import com.baijiayun.common_down.bean.IDownloadingItem;

public interface IVideoItemView extends BindableView<IDownloadingItem> {

}
