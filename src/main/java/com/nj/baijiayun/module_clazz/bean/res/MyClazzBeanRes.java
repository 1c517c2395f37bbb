/*
 * Binds Result to a list of MyClazzBean, one requested page of the class list.
 */
package com.nj.baijiayun.module_clazz.bean.res;

import com.baijiayun.basic.bean.Result;
import com.nj.baijiayun.module_clazz.bean.MyClazzBean;

import java.util.List;

public class MyClazzBeanRes extends Result<List<MyClazzBean>> {
}
