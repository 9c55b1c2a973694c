/*
 * Gson type token for ArrayList<WallpaperTypeModel>, so the element type is kept despite erasure
 * when deserializing a list of wallpaper types.
 */
package com.yy.only.base.fragment;

import com.google.gson.reflect.TypeToken;
import com.yy.only.diy.model.WallpaperTypeModel;

import java.util.ArrayList;

final class TypeListTypeToken extends TypeToken<ArrayList<WallpaperTypeModel>> {
	final WallpaperTypeListFragment fragment;

	TypeListTypeToken(WallpaperTypeListFragment fragment) {
		this.fragment = fragment;
	}
}
