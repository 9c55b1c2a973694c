package com.yy.only.base.view;

import android.app.Dialog;
import android.content.Context;

import com.yy.only.base.R;

/**
 * A dialog holding only the loading arc.
 */
public class LockLoadingDialog extends Dialog {

	public LockLoadingDialog(Context context) {
		// Uses appDialog style; the content is only the loading arc.
		super(context, R.style.appDialog);
		setContentView(new LockLoadingView(context));
	}
}
