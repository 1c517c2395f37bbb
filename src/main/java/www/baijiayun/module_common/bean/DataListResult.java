package www.baijiayun.module_common.bean;

/** List result whose data is the list itself. */
public class DataListResult<T> extends ListResult<T> {
}
