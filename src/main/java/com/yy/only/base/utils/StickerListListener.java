/*
 * Success callback for one type's sticker list request: it parses the stickers, stores them under
 * the type in the shared map, and schedules one save three seconds later unless a save is already
 * pending.
 */
package com.yy.only.base.utils;

import com.yy.only.base.download.ServerApi;
import com.yy.only.diy.model.StickyModel;
import com.yy.only.diy.model.StickyTypeModel;

import java.util.ArrayList;

import org.json.JSONObject;

final class StickerListListener extends com.duowan.mobile.netroid.Listener {
	final StickerCache stickerCache;
	final StickyTypeModel model;
	StickerListListener(final StickerCache cache, final StickyTypeModel stickyModel) {
		this.stickerCache = cache;
		this.model = stickyModel;
	}

	@Override
	public final void onSuccess(Object o) {
		ArrayList<StickyModel> stickers = ServerApi.parseStickerList((JSONObject) o);
		// Replaces any list already stored for this type.
		stickerCache.stickersByType.put(model.getType(), stickers);
		if (!stickerCache.refreshScheduled) {
			stickerCache.refreshScheduled = true;
			stickerCache.handler.postDelayed(new SaveStickerCacheTask(stickerCache), 3000);
		}
	}
	
}
