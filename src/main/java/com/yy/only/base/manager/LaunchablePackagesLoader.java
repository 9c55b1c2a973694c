/*
 * Observable source that emits, as one list, the names of installed packages that have a launch
 * intent, then completes.
 */
package com.yy.only.base.manager;

import android.content.pm.PackageInfo;

import com.yy.only.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

final class LaunchablePackagesLoader implements rx.Observable.OnSubscribe {
	final AppScanner appScanner;

	LaunchablePackagesLoader(AppScanner owner) {
		appScanner = owner;
	}

	@Override
	public final void call(Object p) {
		rx.Subscriber subscriber = (rx.Subscriber) p;
		List<PackageInfo> installedPackages = BaseApplication.getInstance().getPackageManager().getInstalledPackages(0);
		ArrayList arrayList = new ArrayList();
		for (PackageInfo packageInfo : installedPackages) {
			// Only packages for which getLaunchIntentForPackage returns an intent are kept, so
			// packages without a launchable activity drop out.
			if (BaseApplication.getInstance().getPackageManager().getLaunchIntentForPackage(packageInfo.packageName) != null) {
				arrayList.add(packageInfo.packageName);
			}
		}
		subscriber.onNext(arrayList);
		subscriber.onCompleted();
	}
}
