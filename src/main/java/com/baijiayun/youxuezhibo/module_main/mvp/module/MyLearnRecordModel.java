/*
 * Declares no fields or methods; it holds no state and makes no requests.
 */
package com.baijiayun.youxuezhibo.module_main.mvp.module;

public class MyLearnRecordModel {
}
