/*
 * Forwards Aria download scheduler events for running, completed and failed tasks to the
 * FileDownloadManager passed to setListener, which must be set before any event arrives; a
 * failure's exception is dropped.
 */
package www.baijiayun.module_common.helper;

import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.core.inf.AbsNormalEntity;
import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

public final class  FileDownloadManager$$DownloadListenerProxy extends AbsSchedulerListener<DownloadTask, AbsNormalEntity> { 
 
 
  private FileDownloadManager obj; 


  public void onTaskComplete(DownloadTask task) { 
  obj.taskComplete(task);
  } 


  public void onTaskRunning(DownloadTask task) { 
  obj.taskUpdate(task);
  } 


  public void onTaskFail(DownloadTask task,Exception e) { 
  obj.taskFail(task);
  } 

@Override
  public void setListener(Object obj) { 
  this.obj = (FileDownloadManager) obj;
  } 
}
