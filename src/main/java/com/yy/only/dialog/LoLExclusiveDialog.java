/*
 * Declares a final Dialog subclass, built with a null context, and a nested enum with two
 * constants.
 */
package com.yy.only.dialog;

import android.app.Dialog;

public final class LoLExclusiveDialog extends Dialog {
	protected LoLExclusiveDialog() {
		super(null);
	}

	public static enum LOL {
		LOL_OPEN_PLUGIN, LOL_MODIFY_PLAYER
	}
}
