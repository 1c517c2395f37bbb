/*
 * Binds Result to a list of WorkScoreBean, the same element type HomeWorkInfoBean uses for answer
 * cards.
 */
package com.nj.baijiayun.module_clazz.bean.res;

import com.baijiayun.basic.bean.Result;
import com.nj.baijiayun.module_clazz.bean.WorkScoreBean;

import java.util.List;

public class WorkScoreRes extends Result<List<WorkScoreBean>> {


}
