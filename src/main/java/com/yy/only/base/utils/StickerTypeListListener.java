/*
 * Success callback for the sticker type list: it replaces the cached types with the parsed
 * response, empties the map of stickers per type, then queues one sticker list request for each
 * type, each answered by a StickerListListener.
 */
package com.yy.only.base.utils;

import com.yy.only.base.download.ServerApi;
import com.yy.only.diy.model.StickyTypeModel;

import org.json.JSONObject;

import java.util.Locale;

final class StickerTypeListListener extends com.duowan.mobile.netroid.Listener {
	final StickerCache stickerCache;
	
	StickerTypeListListener(final StickerCache cache) {
		this.stickerCache = cache;
	}

	@Override
	public final void onSuccess(Object o) {
		JSONObject response = (JSONObject) o;
		stickerCache.types.clear();
		stickerCache.types.addAll(ServerApi.parseStickyTypes(response));
		// After this clear, getStickers returns empty lists until each type's own response
		// arrives.
		stickerCache.stickersByType.clear();

		// request the sticker list of every type
		for (int index = 0; index < stickerCache.types.size(); index++) {
			final StickyTypeModel model = stickerCache.types.get(index);
			final int type = model.getType();
			StickerListListener listener = new StickerListListener(stickerCache,
					model);
			// Example: type 7 gives stickerType=7&lang= followed by the API language code.
			String url = String.format(Locale.US,
					"%s?stickerType=%d&lang=%s",
					"http://api.themes.example/sticker2/getSticker2.do", type, ServerApi.getApiLang());
			com.duowan.mobile.netroid.request.JsonObjectRequest request = new com.duowan.mobile.netroid.request.JsonObjectRequest(url, listener);
			request.setForceUpdate(true);
			NetroidManager.getRequestQueue().add(request);
		}
	}
}
