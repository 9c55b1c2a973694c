/*
 * Rx source that decodes the stored image for a wallpaper into a bitmap. It emits null when the
 * file is absent, and it completes after either case.
 */
package com.yy.only.base.fragment;

import java.io.File;

import com.yy.only.base.utils.ImageUtil;
import com.yy.only.base.utils.StoragePaths;

import rx.Observable;
import rx.Subscriber;

final class BitmapFileLoader implements Observable.OnSubscribe {
	final WallpaperViewPagerFragment fragment;
	final String path;

	BitmapFileLoader(WallpaperViewPagerFragment fragment, String path) {
		this.fragment = fragment;
		this.path = path;
	}

	@Override
	public final void call(Object obj) {
		Subscriber subscriber = (Subscriber) obj;
		// The field is resolved through StoragePaths; it is not itself the file path.
		String filePath = StoragePaths.getWallpaperPath(path);
		File file = new File(filePath);
		if (file.exists()) {
			subscriber.onNext(ImageUtil.decodeFile(filePath));
		} else {
			// Downstream, BitmapValidFunc treats this null as a failure.
			subscriber.onNext(null);
		}
		subscriber.onCompleted();
	}
}
