package com.yy.only.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * EditText that asks its Refreshable to refresh when the back key closes the soft keyboard.
 */
public class EditTextEx extends EditText {
	/**
	 * Null means the back key triggers no refresh.
	 */
	Refreshable refreshable;

	public EditTextEx(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void setRefreshable(Refreshable refreshable) {
		this.refreshable = refreshable;
	}

	/**
	 * Seen before the IME handles the key, when back closes the keyboard; the event still passes
	 * on.
	 */
	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && refreshable != null) {
			refreshable.refresh();
		}
		return super.onKeyPreIme(keyCode, event);
	}
}
