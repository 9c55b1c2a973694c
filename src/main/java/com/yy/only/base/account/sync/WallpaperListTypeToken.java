/*
 * TypeToken subclass that preserves ArrayList<WallpaperModel> past erasure, so Gson can rebuild
 * the stored wallpaper collection.
 */
package com.yy.only.base.account.sync;

import com.google.gson.reflect.TypeToken;
import com.yy.only.diy.model.WallpaperModel;

import java.util.ArrayList;

@SuppressWarnings("serial")
final class WallpaperListTypeToken extends TypeToken<ArrayList<WallpaperModel>> {
	final WallpaperCollectionStore store;

	WallpaperListTypeToken(WallpaperCollectionStore store) {
		this.store = store;
	}
}
