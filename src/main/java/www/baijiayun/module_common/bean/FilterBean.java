/*
 * Pairs a group title with its choices.
 */
package www.baijiayun.module_common.bean;

import java.util.ArrayList;
import java.util.List;

/** One titled group of the filter grid. */
public class FilterBean {
    private String name;
    private List<FilterItem> filter;

    public FilterBean(String name, List<? extends FilterItem> filter) {
        this.name = name;
        // Copying widens a list of any FilterItem subtype to List<FilterItem> and detaches it from
        // the caller's list; a null list throws.
        this.filter = new ArrayList<FilterItem>(filter);
    }

    public String getName() {
        return name;
    }

    public List<FilterItem> getFilter() {
        return filter;
    }
}
