package com.yy.only.base.download;

import android.content.Context;
import android.widget.Toast;

import com.duowan.mobile.netroid.NetroidError;
import com.yy.only.base.R;
import com.yy.only.base.account.AccountManager;
import com.yy.only.base.utils.MainAppHelper;
import com.yy.only.base.view.LockLoadingDialog;
import com.yy.only.base.wallpaper.NoSpaceErrorListener;
import com.yy.only.diy.model.WallpaperModel;

/**
 * Download result handler: on success the wallpaper joins the account's collection before the
 * dialog closes and the callback runs.
 */
final class DownloadCallback extends NoSpaceErrorListener {
	final Runnable callback;

	final WallpaperModel model;

	final LockLoadingDialog dialog2;

	final Context context2;

	DownloadCallback(Context run, WallpaperModel model2, LockLoadingDialog dialog, Runnable callback2, Context ctxt) {
		super(run);
		this.model = model2;
		this.dialog2 = dialog;
		this.callback = callback2;
		this.context2 = ctxt;
	}

	@Override
	public final void onSuccess(Object response) {
		// Added before the callback so the callback already sees the new wallpaper.
		AccountManager.getInstance().getWallpaperCollection().add(model);

		if (dialog2 != null && dialog2.isShowing()) {
			MainAppHelper.dismissDialogSafely(dialog2);
		}

		if (callback != null) {
			callback.run();
		}
	}

	@Override
	public final void onError(NetroidError error) {
		// Failure shows a toast and closes the dialog but never runs the callback.
		Toast.makeText(context2, R.string.wallpaper_download_fail_tips, Toast.LENGTH_LONG).show();
		if (dialog2 != null && dialog2.isShowing()) {
			MainAppHelper.dismissDialogSafely(dialog2);
		}
	}
}
