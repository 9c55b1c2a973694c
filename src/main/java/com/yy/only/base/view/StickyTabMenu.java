/*
 * Builds a TabHost with one tab per sticker type from StickerCache, skipping types whose title is
 * in the excluded list. Each tab's pager reports picks to bitmapCallback. That calls notifyBitmap,
 * which passes the pick to the listener set by setListener. Call setExcludedTitles before
 * createView for it to take effect.
 */
package com.yy.only.base.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TabHost;

import com.yy.only.base.R;
import com.yy.only.base.utils.StickerCache;
import com.yy.only.diy.model.StickyTypeModel;

public class StickyTabMenu {
	BitmapSelectListener bitmapCallback;
	private String[] excludedTitles;
	private StickerSelectListener listener;
	private TabHost tabHost;

	public StickyTabMenu() {
		bitmapCallback = new TabMenuBitmapForwarder(this);
	}

	public final void setListener(StickerSelectListener l) {
		this.listener = l;
	}

	public final void setExcludedTitles(String[] titles) {
		this.excludedTitles = titles;
	}

	public View createView(Context context) {
		tabHost = (TabHost) View.inflate(context, R.layout.sticky_menu_view_tab_host_layout, null);
		// A TabHost inflated outside a TabActivity needs setup() before any tab is added.
		tabHost.setup();
		for (StickyTypeModel tab : StickerCache.getInstance().getTypes()) {
			boolean included = true;
			if (excludedTitles != null) {
				String[] strArr = excludedTitles;
				int length = strArr.length;
				for (int i = 0; i < length; i++) {
					if (strArr[i].equals(tab.getTitle())) {
						included = false;
						break;
					}
				}
			}
			if (included) {
				// The tab tag is the type number as a string. Titles are matched with exact,
				// case-sensitive equals.
				TabHost.TabSpec tabSpec = tabHost.newTabSpec(tab.getType() + "");
				tabSpec.setIndicator(TabIndicatorFactory.createIndicator(context, tab.getTitle()));
				tabSpec.setContent(new StickyTabContentFactory(this, context, tab));
				tabHost.addTab(tabSpec);
			}
		}
		return tabHost;
	}

	protected void notifyBitmap(Bitmap b, boolean fromCache) {
		if (listener != null) {
			listener.onBitmapSelected(b, fromCache);
		}
	}
}
