/*
 * Callback notified with the tag model a user picked.
 */
package com.yy.only.base.fragment;

import com.yy.only.diy.model.WallpaperTagModel;

public interface WallpaperTagSelectListener {
	public void onTagSelected(WallpaperTagModel tagModel);
}
