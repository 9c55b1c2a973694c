/*
 * Hands each started job to a handler backed by JobMessageCallback as message 1, so the work runs
 * after onStartJob has returned. isLockerServiceRunning checks the running services for
 * LockerService by class name.
 */
package com.yy.only.base.service;

import android.app.ActivityManager;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.os.Handler;

/**
 * Periodic job that restarts the lock service when it is not running.
 */
public class JobScedulerService extends JobService {
    private final Handler handler = new Handler(new JobMessageCallback(this));

    @Override
    public boolean onStartJob(JobParameters params) {
        // The job's params travel as the message object, so they are available when the handler's
        // looper delivers the message.
        handler.sendMessage(handler.obtainMessage(1, params));
        // True tells the system the job is still running after this returns; it stays active until
        // jobFinished is called or the system stops it.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Drops a start message not yet handled, so a stopped job does no further work; false asks
        // the system not to reschedule it.
        handler.removeMessages(1);
        return false;
    }

    final boolean isLockerServiceRunning() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (LockerService.class.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
