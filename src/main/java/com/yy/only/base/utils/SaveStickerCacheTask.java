/*
 * Deferred writer that saves the sticker type list and the map of stickers per type as JSON in
 * preferences, under the keys the StickerCache constructor reads back.
 */
package com.yy.only.base.utils;

import com.google.gson.Gson;
import com.yy.only.base.storage.PreferenceUtils;

final class SaveStickerCacheTask implements Runnable {
	final StickerCache stickerCache;
	SaveStickerCacheTask(final StickerCache cache) {
		this.stickerCache = cache;
	}

	@Override
	public void run() {
		Gson gson = new Gson();
		PreferenceUtils.putString("PREFS_KEY_STICKY_TYPE_LIST", gson.toJson(stickerCache.types));
		PreferenceUtils.putString("PREFS_KEY_STICKY_TYPE_MAP", gson.toJson(stickerCache.stickersByType));
		// Clearing the flag lets the next incoming sticker list schedule a new save.
		stickerCache.refreshScheduled = false;
	}
}
