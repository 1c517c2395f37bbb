/*
 * Callback contract with one method, onAction, which takes nothing and returns nothing.
 */
package com.baijiayun.youxuezhibo.module_main.call;

public interface Action {

    /**
     * 动作执行的接口
     */
    void onAction();
}
