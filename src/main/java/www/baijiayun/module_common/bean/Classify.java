/*
 * Tree node with an id, a title and children of any Classify subtype.
 */
package www.baijiayun.module_common.bean;

import java.util.List;

public interface Classify {
    int getId();

    String getTitle();

    List<? extends Classify> getChild();
}
