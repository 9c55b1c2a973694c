/*
 * Cycles the system ringer mode each time the ringer button is tapped, then refreshes the icon
 * from the mode the system actually reports.
 */
package com.yy.only.base.secondscreen.view;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;

import com.yy.only.base.BaseApplication;

final class RingerClickListener implements View.OnClickListener {
	final ToolLineOne owner;

	RingerClickListener(ToolLineOne owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		// AudioManager uses SILENT=0, VIBRATE=1 and NORMAL=2. The index is advanced, and each case
		// sets the mode that follows the current one. NORMAL(2) becomes 0, which sets VIBRATE;
		// VIBRATE(1) becomes 2, which sets SILENT; SILENT(0) becomes 1, which sets NORMAL.
		owner.ringerMode = (owner.ringerMode + 1) % 3;

		int mode = owner.ringerMode;

		try {

			Context context = BaseApplication.getInstance();
			AudioManager audio = (AudioManager) context
					.getSystemService(Context.AUDIO_SERVICE);
			switch (mode) {
			case AudioManager.RINGER_MODE_SILENT:
				audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
				break;
			case AudioManager.RINGER_MODE_VIBRATE:
				audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
				break;
			case AudioManager.RINGER_MODE_NORMAL:
				audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// updateRingerIcon rereads the real mode into ringerMode, so the next tap starts from what
		// the system holds even if setRingerMode threw.
		owner.updateRingerIcon();
	}
}
