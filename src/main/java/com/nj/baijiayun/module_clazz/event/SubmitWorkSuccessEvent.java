/*
 * Payload-free marker event; WorkListFragment subscribes to it on the RxBus and reloads its list
 * shortly after.
 */
package com.nj.baijiayun.module_clazz.event;

public class SubmitWorkSuccessEvent {
}
