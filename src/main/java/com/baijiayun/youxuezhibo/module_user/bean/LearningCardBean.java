/*
 * A learning card with a name and a number.
 */
package com.baijiayun.youxuezhibo.module_user.bean;

/**
 * 用户的学习卡
 */
public class LearningCardBean {

    private String name;
    /**
     * The number is a String, so leading zeros are kept.
     */
    private String number;

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }
}
