/*
 * Gson type token for the list of sticker types, used when the cache restores its saved type list.
 */
package com.yy.only.base.utils;

import com.google.gson.reflect.TypeToken;
import com.yy.only.diy.model.StickyTypeModel;

import java.util.ArrayList;

final class StickerTypeListToken extends TypeToken<ArrayList<StickyTypeModel>> {
	final StickerCache stickerCache;
	StickerTypeListToken(final StickerCache cache) {
		this.stickerCache = cache;
	}
}
