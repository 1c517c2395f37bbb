/*
 * Relays Aria download scheduler events to the LibraryManager passed to setListener: completion
 * goes to taskComplete, and failure goes to taskFail with the exception dropped. setListener must
 * run before any event arrives.
 */
package com.baijiayun.youxuezhibo.module_library.manager;

import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.core.inf.AbsNormalEntity;
import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

public final class LibraryManager$$DownloadListenerProxy extends AbsSchedulerListener<DownloadTask, AbsNormalEntity> {
  private LibraryManager obj;

  @Override
  public void onTaskComplete(DownloadTask task) {
    obj.taskComplete(task);
  }

  @Override
  public void onTaskFail(DownloadTask task, Exception e) {
    obj.taskFail(task);
  }

  @Override
  public void setListener(Object obj) {
    this.obj = (LibraryManager) obj;
  }
}
