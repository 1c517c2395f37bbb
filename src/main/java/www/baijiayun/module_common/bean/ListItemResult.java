/*
 * Adapts a paged result to RefreshList by reading the list out of its page object.
 */
package www.baijiayun.module_common.bean;

import com.baijiayun.basic.bean.Result;

import java.util.List;

import www.baijiayun.module_common.template.multirefresh.RefreshList;

/** Result whose data is one page object holding the list. */
public class ListItemResult<T> extends Result<ListItemResult.Page<T>> implements RefreshList<T> {

    @Override
    public List<T> getList() {
        // A missing page yields null rather than throwing.
        return getData() == null ? null : getData().getList();
    }

    @Override
    public int getCode() {
        // Reports the status under the RefreshList code name.
        return getStatus();
    }

    public static class Page<T> {
        private List<T> list;

        public List<T> getList() {
            return list;
        }
    }
}
