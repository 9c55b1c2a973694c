/*
 * Same loading-arc dialog as LockLoadingDialog, under another name.
 */
package com.yy.only.base.view;

import android.content.Context;

public class LoadingDialog extends LockLoadingDialog {

	public LoadingDialog(Context context) {
		super(context);
	}
}
