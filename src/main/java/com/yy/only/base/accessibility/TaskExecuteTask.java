/*
 * Runs one Task's actions on a background thread, starting at the service's next-action index, and
 * pushes overall progress to the service's progress view. When the run stops, back on the main
 * thread, the last result is handed to prepareToNextTask and then doNextTask is called.
 */
package com.yy.only.base.accessibility;

import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.yy.only.base.accessibility.Protect.Task.Task;
import com.yy.only.base.accessibility.Protect.Task.TaskResult;

final class TaskExecuteTask extends AsyncTask {
    final MyABService service;

    TaskExecuteTask(MyABService service) {
        this.service = service;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        TaskResult ret = TaskResult.Success;
        Task task = (Task) params[0];

        Log.i("czc", "\u3010Begin Task\u3011");
        Log.i("czc", "action count = " + task.getActionCount());
        // Each pass advances both the service's action index and its overall step counter, even
        // below API 16 where no action runs. The loop stops early on Failure or Finish, and a task
        // with no actions returns Success.
        while (task != null && service.mCurrentTaskNextActionIndex < task.getActionCount()) {
            Log.i("czc", "action mCurrentTaskNextActionIndex = " + service.mCurrentTaskNextActionIndex);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                task.preAction(service.mCurrentTaskNextActionIndex);
                ret = task.doAction(service.mCurrentTaskNextActionIndex, service.getRootInActiveWindow());
                Log.i("czc", "result= " + TaskResult.valueOf(ret.name()));
                Log.i("czc", "=====================================================================");
            }

            service.mCurrentStep = service.mCurrentStep + 1;
            service.mCurrentTaskNextActionIndex = service.mCurrentTaskNextActionIndex + 1;

            // Progress is measured across all steps: for example, mCurrentStep 3 of mTotalStep 8
            // gives 37.5, which the int cast truncates to 37.
            publishProgress(new Integer[]{Integer.valueOf((int) (100.0F * service.mCurrentStep / service.mTotalStep))});
            if (ret == TaskResult.Failure || ret == TaskResult.Finish) {
                break;
            }
        }
        Log.i("czc", "\u3010End Task\u3011");

        return ret;
    }

    @Override
    protected final void onPostExecute(Object result) {
        service.prepareToNextTask((TaskResult) result);
        service.doNextTask();
    }

    @Override
    protected final void onProgressUpdate(Object[] values) {
        service.mTaskProgressView.animateProgress(((Integer[]) values)[0].intValue());
    }
}
