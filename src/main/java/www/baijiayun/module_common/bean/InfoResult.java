package www.baijiayun.module_common.bean;

import com.baijiayun.basic.bean.Result;

/** Result carrying one record; getInfo reads the data. */
public class InfoResult<T> extends Result<T> {

    public T getInfo() {
        return getData();
    }
}
