/*
 * Handles the job service's message. It restarts the locker service in foreground mode if it is
 * not running, then finishes the job whose JobParameters travel in msg.obj.
 */
package com.yy.only.base.service;

import android.app.job.JobParameters;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

final class JobMessageCallback implements Handler.Callback {

    final JobScedulerService jobService;

    JobMessageCallback(JobScedulerService jobService) {
        this.jobService = jobService;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        if (!jobService.isLockerServiceRunning()) {
            Intent intent = new Intent(jobService, LockerService.class);
            intent.putExtra(LockerService.EXTRA_START_FOREGROUND, true);
            jobService.startService(intent);
        }

        // On Android N and later the job is finished with reschedule set to true, so the scheduler
        // runs it again. Older versions finish it without a reschedule.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            jobService.jobFinished((JobParameters) msg.obj, true);
        } else {
            jobService.jobFinished((JobParameters) msg.obj, false);
        }
        return true;
    }

}
