/*
 * Listener whose success callback ignores the response and does nothing.
 */
package com.yy.only.base.download;

import com.duowan.mobile.netroid.Listener;

final class EmptyCallback extends Listener {
	@Override
	public final void onSuccess(Object response) {
	}
}
