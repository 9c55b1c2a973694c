package com.yy.only.base.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.yy.only.base.manager.ThemeManager;

/**
 * Brings the lock service back (in the foreground) after boot or after it was killed; the lock
 * service stops this one once it runs in the foreground.
 */
public class FakeService extends Service {
    public static final int NOTIFICATION_ID = 0x10E;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only a chosen theme needs the lock service; with none, this service ends itself.
        if (!"NO_THEME_ID".equals(ThemeManager.getCurrentThemeId())) {
            Intent lock = new Intent(this, LockerService.class);
            lock.putExtra(LockerService.EXTRA_START_FOREGROUND, true);
            startService(lock);
        } else {
            stopSelf();
        }
        // STICKY asks the system to restart this service after it is killed.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
