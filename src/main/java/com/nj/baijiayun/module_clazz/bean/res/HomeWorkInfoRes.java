/*
 * Binds Result to one HomeWorkInfoBean, the reply type for homework detail calls.
 */
package com.nj.baijiayun.module_clazz.bean.res;

import com.baijiayun.basic.bean.Result;
import com.nj.baijiayun.module_clazz.bean.HomeWorkInfoBean;

public class HomeWorkInfoRes extends Result<HomeWorkInfoBean> {
}
