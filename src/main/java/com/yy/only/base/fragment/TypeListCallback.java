/*
 * Network success handler for the wallpaper type list. It replaces the fragment's types with the
 * parsed response, saves them as history, then refreshes the adapter if one exists yet.
 */
package com.yy.only.base.fragment;

import com.yy.only.base.download.ServerApi;
import com.yy.only.diy.model.WallpaperTypeModel;

import org.json.JSONObject;

final class TypeListCallback extends com.duowan.mobile.netroid.Listener {
	final WallpaperTypeListFragment fragment;

	TypeListCallback(WallpaperTypeListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onSuccess(Object response) {
		JSONObject json = (JSONObject) response;
		// The list is replaced, not merged, so a response with no types leaves it empty.
		fragment.types.clear();
		for (WallpaperTypeModel type : ServerApi.parseWallpaperTypes(json)) {
			fragment.types.add(type);
		}
		WallpaperTypeListFragment.saveTypeHistory(fragment);
		if (fragment.adapter != null) {
			fragment.adapter.notifyDataSetChanged();
		}
	}
}
