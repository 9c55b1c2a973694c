package com.yy.only.base.download;

import android.content.DialogInterface;

/**
 * Cancelling the dialog calls d() on the request it was given.
 */
final class DownloadCancelListener implements DialogInterface.OnCancelListener {
	final com.duowan.mobile.netroid.toolbox.e request;

	DownloadCancelListener(com.duowan.mobile.netroid.toolbox.e req) {
		this.request = req;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		request.d();
	}
}
