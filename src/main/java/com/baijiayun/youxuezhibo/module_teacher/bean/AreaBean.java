/*
 * Holds one area entry, a numeric id and a display name, and serves them through FilterItem so
 * that area lists can drive a filter.
 */
package com.baijiayun.youxuezhibo.module_teacher.bean;

import www.baijiayun.module_common.bean.FilterItem;

public class AreaBean implements FilterItem {
    /**
     * id : 2
     * area_name : 上海市
     */

    private int id;
    private String area_name;

    @Override
    public String getName() {
        return area_name;
    }

    @Override
    public int getId() {
        return id;
    }
}
