/*
 * When the timeout flag is set and a task is current, counts all of that task's actions as done,
 * records the task as Success and moves on to the next task.
 */
package com.yy.only.base.accessibility;

import android.util.Log;

import com.yy.only.base.accessibility.Protect.Task.TaskResult;

final class TaskTimeoutRunnable implements Runnable {
    final MyABService service;

    TaskTimeoutRunnable(MyABService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        if (service.mTaskTimeout && service.mCurrentTask != null) {
            Log.i("czc", "TaskTimeout:" + service.mCurrentTask.getTaskName());
            service.mCurrentStep = service.mCurrentStep + service.mCurrentTask.getActionCount();
            service.prepareToNextTask(TaskResult.Success);
            service.doNextTask();
        }
    }
}
