package com.yy.only.base.download;

import android.content.DialogInterface;

/**
 * Cancelling the dialog calls discard() on the request it was given.
 */
final class DownloadCancelListener implements DialogInterface.OnCancelListener {
	final com.duowan.mobile.netroid.toolbox.FileDownloader.DownloadController request;

	DownloadCancelListener(com.duowan.mobile.netroid.toolbox.FileDownloader.DownloadController req) {
		this.request = req;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		request.discard();
	}
}
