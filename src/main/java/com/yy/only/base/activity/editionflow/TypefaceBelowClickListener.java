/*
 * Handler for the below button in the font tab: it switches the hollow text flow to edit the below
 * layer.
 */
package com.yy.only.base.activity.editionflow;

import android.view.View;

final class TypefaceBelowClickListener implements View.OnClickListener {
	final HollowTextFlow owner;

	TypefaceBelowClickListener(HollowTextFlow owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		owner.selectBelow();
	}
}
