/*
 * Persists a reported keyboard height, so later panel sizing can read it instead of polling the
 * input method.
 */
package com.yy.only.base.activity.editionflow;

import com.yy.only.base.diy.element.lock.KeyboardHeightCallback;
import com.yy.only.base.storage.PreferenceUtils;

final class KeyboardHeightSaver implements KeyboardHeightCallback {
	final EditionFlowBase owner;

	KeyboardHeightSaver(EditionFlowBase owner) {
		this.owner = owner;
	}

	@Override
	public void onKeyboardHeight(int height) {
		// EditionTabFlow.getContentHeight reads this same key and treats 0 as unset.
		PreferenceUtils.putInt("PREFS_KEYBROAD_HEIGHT", height);
	}
}
