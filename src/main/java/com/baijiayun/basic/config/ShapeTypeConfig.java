/*
 * Platform name strings used to pick a login or share platform.
 */
package com.baijiayun.basic.config;

/**
 * 第三方登录/分享平台名
 */
public interface ShapeTypeConfig {
    String WX = "Wechat";
    String QQ = "QQ";
}
