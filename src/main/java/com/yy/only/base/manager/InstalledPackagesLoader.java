/*
 * Raw-typed Rx source that queries the package manager when subscribed, emits the list once and
 * then completes.
 */
package com.yy.only.base.manager;

import android.content.pm.PackageInfo;

import com.yy.only.base.BaseApplication;

import java.util.ArrayList;

/**
 * Emits the names of all installed packages as one list.
 */
final class InstalledPackagesLoader implements rx.Observable.OnSubscribe {
	final AppScanner appScanner;

	InstalledPackagesLoader(AppScanner owner) {
		appScanner = owner;
	}

	@Override
	public final void call(Object p) {
		// The raw OnSubscribe receives the subscriber as an Object, hence the cast.
		rx.Subscriber subscriber = (rx.Subscriber) p;
		ArrayList arrayList = new ArrayList();
		for (PackageInfo packageInfo : BaseApplication.getInstance().getPackageManager().getInstalledPackages(0)) {
			arrayList.add(packageInfo.packageName);
		}
		subscriber.onNext(arrayList);
		subscriber.onCompleted();
	}
}
