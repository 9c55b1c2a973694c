/*
 * Narrows the sticker tab menu to the titles in items by excluding every other cached sticker
 * type. Each chosen bitmap and its cache flag go to the edit listener.
 */
package com.yy.only.base.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.yy.only.base.diy.ElementEditListener;
import com.yy.only.base.utils.StickerCache;
import com.yy.only.diy.model.StickyTypeModel;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Sticker tab menu showing only the tabs titled in items; a picked bitmap goes to the element's
 * edit listener.
 */
public final class ListenerBitmapView extends StickyTabMenu {
	String[] items = new String[0];
	ElementEditListener editListener;

	public final void setItems(String[] items) {
		this.items = items;
	}

	public final void setListener(ElementEditListener listener) {
		editListener = listener;
	}

	@Override
	public View createView(Context context) {
		// With items {"A"} and cached types A, B and C, B and C are excluded. With no items, every
		// type is excluded.
		ArrayList<String> excluded = new ArrayList<String>();
		for (StickyTypeModel type : StickerCache.getInstance().getTypes()) {
			if (!Arrays.asList(items).contains(type.getTitle())) {
				excluded.add(type.getTitle());
			}
		}
		// Exclusions must be set before the base class builds the view.
		setExcludedTitles(excluded.toArray(new String[excluded.size()]));
		return super.createView(context);
	}

	@Override
	protected void notifyBitmap(Bitmap b, boolean fromCache) {
		if (editListener != null) {
			editListener.setBitmap(b, fromCache);
		}
	}
}
