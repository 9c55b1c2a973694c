/*
 * Finishes a wallpaper download. On success, the model joins the account's wallpaper collection,
 * the loading dialog is dismissed if showing, and the optional callback runs. On failure, a long
 * toast is shown with toastContext and the dialog is dismissed, but the callback does not run.
 */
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

final class DownloadCallback extends NoSpaceErrorListener {
	final Runnable callback;

	final WallpaperModel model;

	final LockLoadingDialog loadingDialog;

	final Context toastContext;

	DownloadCallback(Context context, WallpaperModel model, LockLoadingDialog dialog, Runnable callback, Context toastContext) {
		// The first context goes to NoSpaceErrorListener; the toast uses the separate
		// toastContext.
		super(context);
		this.model = model;
		this.loadingDialog = dialog;
		this.callback = callback;
		this.toastContext = toastContext;
	}

	@Override
	public final void onSuccess(Object response) {
		// Added before the callback runs, so the callback sees the wallpaper in the collection.
		AccountManager.getInstance().getWallpaperCollection().add(model);

		if (loadingDialog != null && loadingDialog.isShowing()) {
			MainAppHelper.dismissDialogSafely(loadingDialog);
		}

		if (callback != null) {
			callback.run();
		}
	}

	@Override
	public final void onError(NetroidError error) {
		Toast.makeText(toastContext, R.string.wallpaper_download_fail_tips, Toast.LENGTH_LONG).show();
		if (loadingDialog != null && loadingDialog.isShowing()) {
			MainAppHelper.dismissDialogSafely(loadingDialog);
		}
	}
}
