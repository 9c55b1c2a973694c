/*
 * A click listener that has the second tool line launch the still-image camera.
 */
package com.yy.only.base.secondscreen.view;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

final class CameraClickListener implements View.OnClickListener {
	final ToolLineTwo line;

	CameraClickListener(ToolLineTwo line) {
		this.line = line;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
		// The new-task flag lets the intent start from a context that is not an activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		line.launchIntent(intent);
	}
}
