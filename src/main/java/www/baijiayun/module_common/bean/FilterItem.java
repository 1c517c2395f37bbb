/*
 * Contract exposing just an int id and a name string.
 */
package www.baijiayun.module_common.bean;

public interface FilterItem {
    int getId();

    String getName();
}
