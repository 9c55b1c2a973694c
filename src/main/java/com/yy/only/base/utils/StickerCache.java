/*
 * Process-wide cache of sticker types and of the stickers in each type, filled first from JSON
 * saved in preferences and then refreshed from the server. The constructor loads the saved data
 * and requests the type list. StickerTypeListListener then replaces the types, clears the map and
 * requests each type's stickers. Each StickerListListener stores one type's list and schedules a
 * delayed SaveStickerCacheTask. Images are looked up by a sticker's position within its type, and
 * the file path is built from the type and the sticker's own id.
 */
package com.yy.only.base.utils;

import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.yy.only.base.download.ServerApi;
import com.yy.only.base.storage.PreferenceUtils;
import com.yy.only.diy.model.StickyModel;
import com.yy.only.diy.model.StickyTypeModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class StickerCache {

	public List<StickyTypeModel> getTypes() {
		return types;
	}

	public ArrayList<StickyModel> getStickers(int type) {
		// For a type that is not loaded yet it returns a new empty list, so callers need no null
		// check; for a loaded type it returns the stored list itself.
		return stickersByType.containsKey(type) ? stickersByType.get(type) : new ArrayList<StickyModel>();
	}

	/**
	 * Page number and page size sent with the request for the sticker type list.
	 */
	private final int initialPage = 1;
	private final int pageSize = 50;
	/**
	 * Both collections are synchronized wrappers because network callbacks replace their contents
	 * while other code reads them.
	 */
	List<StickyTypeModel> types = Collections.synchronizedList(new ArrayList<StickyTypeModel>());

	Map<Integer, ArrayList<StickyModel>> stickersByType = Collections
			.synchronizedMap(new HashMap<Integer, ArrayList<StickyModel>>());
	private static StickerCache instance;
	private ImageLoader imageLoader;

	/**
	 * Set while a SaveStickerCacheTask is posted, so a burst of sticker list responses leads to a
	 * single save.
	 */
	boolean refreshScheduled = false;
	/**
	 * Created in the constructor, so it is bound to the looper of the thread that first calls
	 * getInstance, and the delayed save runs on that thread.
	 */
	Handler handler = new Handler();

	/**
	 * Double-checked lazy creation; the first call also starts the network refresh.
	 */
	public static StickerCache getInstance() {
		if (instance == null) {
			synchronized (StickerCache.class) {
				if (instance == null) {
					instance = new StickerCache();
				}
			}
		}
		return instance;
	}

	private StickerCache() {

		// Thumbnails are decoded at a fifth of the screen width, for example 216 by 216 on a
		// screen 1080 pixels wide.
		int wh = ScreenUtils.getScreenWidth() / 5;
		imageLoader = new ImageLoader();
		imageLoader.setImageSize(wh, wh);
		String json_type_list = PreferenceUtils.getString("PREFS_KEY_STICKY_TYPE_LIST", "");
		String json_sticker_list = PreferenceUtils.getString("PREFS_KEY_STICKY_TYPE_MAP", "");
		Gson gson = new Gson();
		// Gson returns null for the empty-string default, so when nothing was saved the
		// collections stay empty.
		List<StickyTypeModel> cached_types = gson.fromJson(json_type_list, new StickerTypeListToken(this).getType());
		Map<Integer, ArrayList<StickyModel>> cached_stickers = gson.fromJson(json_sticker_list,
				new StickerMapToken(this).getType());
		if (cached_types != null) {
			types.clear();
			types.addAll(cached_types);
		}
		if (cached_stickers != null) {
			stickersByType.clear();
			stickersByType.putAll(cached_stickers);
		}

		StickerTypeListListener response_listener = new StickerTypeListListener(this);
		// Example: page 1 and size 50 give pageId=1&pageSize=50, followed by the API language
		// code.
		String url = String.format(Locale.US, "%s?pageId=%d&pageSize=%d&lang=%s",
				"http://api.themes.example/sticker2/getStickerTypeList.do", initialPage, pageSize,
				ServerApi.getApiLang());
		com.duowan.mobile.netroid.request.JsonObjectRequest request = new com.duowan.mobile.netroid.request.JsonObjectRequest(url, response_listener);
		request.setForceUpdate(true);
		NetroidManager.getRequestQueue().add(request);
	}

	/**
	 * Finds the sticker at position stickerId in the type's list. If the sticker has no image URL,
	 * the local path is used as the URL instead; for a position out of range both are empty.
	 */
	public final void loadImage(StickyTypeModel model, int stickerId, ImageView imageView) {
		int type = model.getType();
		String url = "";
		if (isValidIndex(type, stickerId)) {
			url = stickersByType.get(type).get(stickerId).getImageUrl();
		}
		String localPath = getStickerPath(type, stickerId);

		if (TextUtils.isEmpty(url)) {
			url = localPath;
		}
		// Clears the previous bitmap so the view shows nothing while the new image loads.
		imageView.setImageBitmap(null);
		imageLoader.displayImageWithCallback(imageView, null, url, localPath, new StickerImageCallback(this, model,
				imageView));
	}

	/**
	 * Builds the path as the sticky dir, then the type, then a slash and the sticker's id,
	 * creating the type's directory as a side effect. For example, type 3 and a sticker whose id
	 * is 120 give the sticky dir followed by 3/120. Returns an empty string when the type is
	 * unknown or the position is out of range.
	 */
	public final String getStickerPath(int type, int id) {
		String filePath = "";
		if (isValidIndex(type, id)) {
			int resourceId = stickersByType.get(type).get(id).getId();
			StringBuilder stringBuilder = new StringBuilder();
			String stickyDir = StoragePaths.getStickyDir();
			String typeStickyDir = stickyDir + type + "/";
			File directory = new File(typeStickyDir);
			if (!directory.exists()) {
				directory.mkdirs();
			}
			filePath = stringBuilder.append(typeStickyDir).append(resourceId).toString();
		}
		return filePath;
	}

	/**
	 * True only when the type has a loaded list and id is a valid position in that list.
	 */
	private boolean isValidIndex(int type, int id) {
		if (!stickersByType.containsKey(type)) {
			return false;
		}
		if (id < 0 || id >= stickersByType.get(type).size()) {
			return false;
		}
		return true;
	}

}
