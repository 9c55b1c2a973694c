/*
 * Runnable that shares a theme file through MainAppHelper.shareTheme with the flag set to true,
 * then records PREFERENCE_DID_SHAREUPLOAD once that call returns.
 */
package com.yy.only.base.activity;

import com.yy.only.base.storage.PreferenceUtils;
import com.yy.only.base.utils.MainAppHelper;

final class ShareUploadTask implements Runnable {
	final BaseThemeActivity activity;
	final String filePath;

	ShareUploadTask(final BaseThemeActivity activity, final String filePath) {
		this.activity = activity;
		this.filePath = filePath;
	}

	@Override
	public final void run() {
		MainAppHelper.shareTheme(activity, filePath, true);
		PreferenceUtils.putBoolean("PREFERENCE_DID_SHAREUPLOAD", true);
	}
}
