/** Stand-in for Aria's AbsSchedulerListener (com.arialyy.aria, old API): the task events a listener proxy forwards. */
package com.arialyy.aria.core.scheduler;

import com.arialyy.aria.core.inf.AbsNormalEntity;

public abstract class AbsSchedulerListener<TASK, ENTITY extends AbsNormalEntity> {
    public void onTaskRunning(TASK task) {
    }

    public void onTaskComplete(TASK task) {
    }

    public void onTaskFail(TASK task, Exception e) {
    }

    public abstract void setListener(Object obj);
}
