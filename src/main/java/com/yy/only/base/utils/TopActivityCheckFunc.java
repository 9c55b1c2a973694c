/*
 * Rx mapping step that checks whether another app is now in front. It returns Boolean true when
 * the foreground package differs from the given package name, and false when they match. From API
 * 21 it takes the most recently used package from usage statistics, and on older releases the top
 * running task.
 */
package com.yy.only.base.utils;

import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.yy.only.base.BaseApplication;

import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

final class TopActivityCheckFunc implements rx.functions.Func1 {
    final LockScreenManager manager;

    TopActivityCheckFunc(LockScreenManager manager, String packageName) {
        this.manager = manager;
        this.ownPackageName = packageName;
    }

    @Override
    public final Object call(Object object) {
        Log.v("LockScreenManager", "checking top activity: " + this.ownPackageName);
        Boolean result;
        if (Build.VERSION.SDK_INT >= 21) {
            UsageStatsManager usageStatsManager = (UsageStatsManager) BaseApplication.getInstance().getSystemService(Context.USAGE_STATS_SERVICE);
            long now = System.currentTimeMillis();
            // Interval 0 is UsageStatsManager.INTERVAL_DAILY. Only packages used in the last
            // 1,000,000 ms (about 16.7 minutes) are considered.
            List<UsageStats> list = usageStatsManager.queryUsageStats(0, now - 1000000L, now);
            if (list != null && list.size() > 0) {
                // Sorting by last-used time puts the most recent package at lastKey(). When two
                // entries have the same timestamp, the later one in the list replaces the earlier.
                SortedMap<Long, UsageStats> sortedMap = new TreeMap<>();
                for (UsageStats usageStats : list) {
                    sortedMap.put(usageStats.getLastTimeUsed(), usageStats);
                }
                if (!sortedMap.isEmpty()) {
                    String packageName = sortedMap.get(sortedMap.lastKey()).getPackageName();
                    Log.v("LockScreenManager", "last top activity: " + packageName);
                    if (packageName.equals(this.ownPackageName)) {
                        return false;
                    }
                }
            }
            // A null or empty statistics list, or a most recent package that differs, gives true.
            result = true;
        } else {
            // Before API 21 the top activity of the single most recent running task decides the
            // result: a match gives false and anything else gives true.
            result = ((ActivityManager) BaseApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE))
                    .getRunningTasks(1).get(0).topActivity.getPackageName().equals(this.ownPackageName)
                    ? Boolean.valueOf(false) : Boolean.valueOf(true);
        }
        return result;
    }

    final String ownPackageName;

}
