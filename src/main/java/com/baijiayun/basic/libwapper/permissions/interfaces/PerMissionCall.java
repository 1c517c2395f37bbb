/*
 * Single-method callback through which PerMissionsManager reports the outcome of a permission
 * request.
 */
package com.baijiayun.basic.libwapper.permissions.interfaces;

/**
 * 权限申请结果，全部授予时为 true
 */
public interface PerMissionCall {
    void userPerMissionStatus(boolean success);
}
