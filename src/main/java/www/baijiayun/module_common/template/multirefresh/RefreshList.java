/*
 * One page of a list response; MultiRefreshPresenter reads only getList here.
 */
package www.baijiayun.module_common.template.multirefresh;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public interface RefreshList<T> {

    List<T> getList();

    String getMsg();

    int getCode();

}
