package com.yy.only.base.manager;

import android.content.pm.PackageInfo;

import com.yy.only.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

final class LaunchablePackagesLoader implements rx.Observable.OnSubscribe {
	final AppScanner appScanner;

	LaunchablePackagesLoader(AppScanner appScanner2) {
		appScanner = appScanner2;
	}

	@Override
	public final void call(Object p) {
		rx.Subscriber pVar = (rx.Subscriber) p;
		// Keeps only packages with a launch intent, that is ones the user can open from a
		// launcher.
		List<PackageInfo> installedPackages = BaseApplication.getInstance().getPackageManager().getInstalledPackages(0);
		ArrayList arrayList = new ArrayList();
		for (PackageInfo packageInfo2 : installedPackages) {
			if (BaseApplication.getInstance().getPackageManager().getLaunchIntentForPackage(packageInfo2.packageName) != null) {
				arrayList.add(packageInfo2.packageName);
			}
		}
		pVar.onNext(arrayList);
		pVar.onCompleted();
	}
}
