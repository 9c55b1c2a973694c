/*
 * TypeToken subclass that preserves ArrayList<ThemePackageModel> past erasure, so Gson can rebuild
 * the stored theme collection.
 */
package com.yy.only.base.account.sync;

import com.google.gson.reflect.TypeToken;
import com.yy.only.diy.model.ThemePackageModel;

import java.util.ArrayList;

@SuppressWarnings("serial")
final class ThemeListTypeToken extends TypeToken<ArrayList<ThemePackageModel>> {
	final ThemeCollectionStore store;

	ThemeListTypeToken(ThemeCollectionStore store) {
		this.store = store;
	}
}
