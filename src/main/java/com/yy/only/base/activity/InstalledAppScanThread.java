/*
 * Background thread that picks lock-screen apps from the installed packages, adds them to
 * CloseOtherLockScreenActivity.lockApps, then posts AppListUpdateTask to the UI thread to show
 * them. An app qualifies if its label contains the two-character marker, equals a name in
 * knownLockAppNames, or contains that marker's first character and overlaps the label of a
 * home-screen app. lockApps is filled here off the UI thread, and the adapter is built only after
 * the scan ends.
 */
package com.yy.only.base.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import java.util.List;

final class InstalledAppScanThread extends Thread {
	final CloseOtherLockScreenActivity activity;

	InstalledAppScanThread(final CloseOtherLockScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		final PackageManager packageManager = activity.getPackageManager();
		final Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		// Home-screen activities, used below to match the labels of apps whose name holds the
		// single marker character.
		final List<ResolveInfo> launcherResolves = packageManager.queryIntentActivities(intent, 0);
		final List<ApplicationInfo> installedApps = packageManager.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
		for (final ApplicationInfo installedApp : installedApps) {
			final String appName = (String) installedApp.loadLabel(packageManager);
			if (activity.getPackageName().equals(installedApp.packageName) || TextUtils.isEmpty(appName)) {
				continue;
			}
			if (appName.contains("锁屏")) {
				activity.lockApps.add(installedApp);
			} else {
				boolean inKnownList = false;
				for (final String knownLockAppName : CloseOtherLockScreenActivity.knownLockAppNames) {
					if (knownLockAppName.equals(appName)) {
						inKnownList = true;
						break;
					}
				}
				if (inKnownList) {
					activity.lockApps.add(installedApp);
				} else if (appName.contains("锁")) {
					for (final ResolveInfo resolve : launcherResolves) {
						final String otherName = (String) resolve.loadLabel(packageManager);
						if (otherName != null && appName != null && (otherName.contains(appName) || appName.contains(otherName))) {
							activity.lockApps.add(installedApp);
						}
					}
				}
			}
		}
		activity.runOnUiThread(new AppListUpdateTask(this));
	}
}
