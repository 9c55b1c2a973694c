/*
 * Observable source for devices before API 21: reads running foreground app processes through the
 * AndroidProcesses library, keeps non-system packages and emits their names as one list before
 * completing. scanRunningApps subscribes it on the io scheduler, so the process scan runs off the
 * calling thread.
 */
package com.yy.only.base.manager;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.jaredrummler.android.processes.models.AndroidAppProcess;
import com.yy.only.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

final class RunningAppLoader implements rx.Observable.OnSubscribe {

    final AppScanner appScanner;

    RunningAppLoader(AppScanner owner) {
        appScanner = owner;
    }

    @Override
    public final void call(final Object obj) {
        rx.Subscriber subscriber = (rx.Subscriber) obj;
        final List arrayList = new ArrayList();
        for (AndroidAppProcess next : com.jaredrummler.android.processes.AndroidProcesses.getRunningForegroundApps(BaseApplication.getInstance())) {
            try {
                // keeps only apps without the system flag
                if ((BaseApplication.getInstance().getPackageManager().getPackageInfo(next.getPackageName(), 0).applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
                    arrayList.add(next.getPackageName());
                }
            } catch (PackageManager.NameNotFoundException e) {
                // A package that cannot be resolved is printed and left out, and the loop goes on
                // with the next process.
                e.printStackTrace();
            }
        }
        subscriber.onNext(arrayList);
        subscriber.onCompleted();
    }
}
