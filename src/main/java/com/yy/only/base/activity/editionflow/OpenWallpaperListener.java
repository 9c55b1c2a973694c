/*
 * Click handler that opens the wallpaper picker activity for result from the background edition
 * flow's host activity.
 */
package com.yy.only.base.activity.editionflow;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.yy.only.base.activity.MyWallpaperActivity;

final class OpenWallpaperListener implements android.view.View.OnClickListener {
	final BackgroundEditionFlow activityRef;

	OpenWallpaperListener(BackgroundEditionFlow ref) {
		activityRef = ref;
	}

	@Override
	public void onClick(View v) {
		Activity activity = activityRef.host.getActivity();
		// The picked result comes back to the host activity's onActivityResult under request code
		// 10.
		activity.startActivityForResult(new Intent(activity,
				MyWallpaperActivity.class), 10);
	}
}
