package com.yy.only.base.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.yy.only.base.utils.DebugLog;

import java.io.File;

/**
 * Starts the native watchdog (the data dir's daemon, when the app ships one) that restarts the lock
 * service if the process dies.
 */
public class DaemonService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The daemon file sits in the app's data directory, beside files/.
        File daemonFile = new File(getFilesDir().getParent(), "daemon");
        String path = daemonFile.getAbsolutePath();
        // Runs off the main thread; the chmod command comes first, and the start command passes
        // the lock service as package/class.
        new Thread(new DaemonExecRunnable(this, daemonFile, "chmod 755 " + path,
                path + " " + getPackageName() + "/" + LockerService.class.getName())).start();
        return START_NOT_STICKY;
    }

    final void execute(String command) {
        try {
            Runtime.getRuntime().exec(command);
        } catch (Exception e) {
            // Failures are only logged, so callers cannot tell whether the command ran.
            DebugLog.warn("DaemonService execute failed: " + command);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
