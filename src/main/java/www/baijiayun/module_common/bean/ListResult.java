package www.baijiayun.module_common.bean;

import com.baijiayun.basic.bean.Result;

import java.util.List;

import www.baijiayun.module_common.template.multirefresh.RefreshList;

/** Result whose data is the list itself; code is the status under another name. */
public class ListResult<T> extends Result<List<T>> implements RefreshList<T> {

    private int total_count;

    @Override
    public List<T> getList() {
        return getData();
    }

    @Override
    public int getCode() {
        return getStatus();
    }

    public void setCode(int code) {
        setStatus(code);
    }

    public int getTotal_count() {
        return total_count;
    }
}
