/*
 * An item decoration that puts 12dp of space to the right of every shortcut icon, including the
 * last one. The other sides get no offset.
 */
package com.yy.only.base.secondscreen.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.yy.only.base.utils.ScreenUtils;

final class ShortcutSpacingDecoration extends RecyclerView.ItemDecoration {
	final ToolPanel panel;

	ShortcutSpacingDecoration(ToolPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		outRect.right = ScreenUtils.dpToPx(12.0F);
	}
}
