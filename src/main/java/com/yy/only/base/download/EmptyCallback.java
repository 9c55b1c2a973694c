package com.yy.only.base.download;

import com.duowan.mobile.netroid.p;

/**
 * Success callback that ignores the response.
 */
final class EmptyCallback extends p {
	@Override
	public final void onSuccess(Object response) {
	}
}
