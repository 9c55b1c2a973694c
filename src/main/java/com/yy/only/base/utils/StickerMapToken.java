/*
 * Gson type token for the map from sticker type to its list of stickers, used when the cache
 * restores its saved map.
 */
package com.yy.only.base.utils;

import com.google.gson.reflect.TypeToken;
import com.yy.only.diy.model.StickyModel;

import java.util.ArrayList;
import java.util.HashMap;

final class StickerMapToken extends TypeToken<HashMap<Integer, ArrayList<StickyModel>>> {
	final StickerCache stickerCache;
	StickerMapToken(final StickerCache cache) {
		this.stickerCache = cache;
	}
}
