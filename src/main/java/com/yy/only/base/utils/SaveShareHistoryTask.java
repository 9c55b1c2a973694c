/*
 * Deferred writer that saves the whole share history set as JSON in preferences and clears the
 * scheduled flag, so the next new share can schedule another save.
 */
package com.yy.only.base.utils;

import com.google.gson.Gson;
import com.yy.only.base.storage.PreferenceUtils;

final class SaveShareHistoryTask implements Runnable {
	final ThemeShareHistory history;
	SaveShareHistoryTask(final ThemeShareHistory history) {
		this.history = history;
	}
	
	@Override
	public void run() {
		history.saveScheduled = false;
		Gson gson = new Gson();
		PreferenceUtils.putString("PREFS_KEY_THEME_SHARE_HISTORY", gson.toJson(history.sharedHistory));
	}
}
