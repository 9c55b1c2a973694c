/*
 * Runs two commands through the daemon service, one after the other, and then stops that service.
 */
package com.yy.only.base.service;

import com.yy.only.base.utils.DebugLog;

import java.io.File;

final class DaemonExecRunnable implements Runnable {

    final DaemonService service;
    final File daemonFile;
    final String execCommand;
    final String execArgument;

    DaemonExecRunnable(DaemonService service, File daemonFile, String execCommand, String execArgument) {
        this.service = service;
        this.daemonFile = daemonFile;
        this.execCommand = execCommand;
        this.execArgument = execArgument;
    }

    @Override
    public final void run() {
        // A missing daemon file is only logged, and both commands still run.
        if (!daemonFile.exists()) {
            DebugLog.warn("DaemonExec not Exist!");
        }

        service.execute(execCommand);
        service.execute(execArgument);
        // Stopping comes last, after both execute calls have returned.
        service.stopSelf();
    }

}
