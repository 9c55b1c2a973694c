/*
 * Opens QQShareActivity for one theme id, doing nothing when the theme id or the context is null.
 */
package com.yy.only.base.share;

import android.content.Context;
import android.content.Intent;

/**
 * 启动QQ分享。
 */
public final class QQShareLauncher {
	public static void launch(Context context, String themeId) {
		if (themeId == null || context == null) {
			return;
		}
		Intent intent = new Intent(context, QQShareActivity.class);
		intent.putExtra("KEY_SHARE_TYPE", 0);
		intent.putExtra("KEY_THEME_ID", themeId);
		// Required when context is not an Activity, because Android only starts an activity from
		// such a context in a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
