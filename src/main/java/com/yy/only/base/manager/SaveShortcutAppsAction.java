/*
 * Side-effect step for saveShortcutApps that serializes the list to JSON with Gson and stores it
 * under a fixed preferences key.
 */
package com.yy.only.base.manager;

import com.google.gson.Gson;
import com.yy.only.base.storage.PreferenceUtils;

import java.util.List;

final class SaveShortcutAppsAction implements rx.functions.Action1 {
	final AppScanner appScanner;

	SaveShortcutAppsAction(AppScanner owner) {
		appScanner = owner;
	}

	@Override
	public final void call(Object param) {
		PreferenceUtils.putString("PREFS_KEY_SHORTCUT_APP_LIST_JSON", new Gson().toJson((List) param));
	}
}
