/*
 * A review tag shown through ITagInterface, with its id kept alongside.
 */
package com.baijiayun.youxuezhibo.module_order.bean;

import www.baijiayun.module_common.bean.ITagInterface;

/**
 * 评价标签
 */
public class TagBean implements ITagInterface {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    @Override
    public String getShowContent() {
        return name;
    }
}
