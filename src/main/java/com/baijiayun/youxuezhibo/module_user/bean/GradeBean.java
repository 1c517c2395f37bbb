/*
 * A grade option built in code from an id and a name.
 */
package com.baijiayun.youxuezhibo.module_user.bean;

/**
 * 年级选项，选择器显示 toString()
 */
public class GradeBean {

    private int id;
    private String name;

    /**
     * The values are fixed at construction, because there are no setters.
     */
    public GradeBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
