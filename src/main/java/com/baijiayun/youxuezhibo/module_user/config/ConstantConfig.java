/*
 * Shared int codes: a success status value and a mobile-edit code.
 */
package com.baijiayun.youxuezhibo.module_user.config;

public interface ConstantConfig {
    int SUCCEEDCODE = 200;

    int EDITMOBILE=3;
}
