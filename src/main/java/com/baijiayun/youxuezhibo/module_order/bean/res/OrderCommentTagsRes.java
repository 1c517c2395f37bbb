/*
 * Typed result whose payload is a list of comment tag beans.
 */
package com.baijiayun.youxuezhibo.module_order.bean.res;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.youxuezhibo.module_order.bean.TagBean;

import java.util.List;

public class OrderCommentTagsRes extends Result<List<TagBean>> {
}
