/*
 * Asks before deleting a wallpaper. A tap builds a message dialog whose delete button goes to
 * DeleteConfirmListener and whose cancel button goes to DismissDialogListener.
 */
package com.yy.only.base.fragment;

import android.view.View;

import com.yy.only.base.R;
import com.yy.only.base.utils.MessageDialog;

final class WallpaperRemoveClickListener implements android.view.View.OnClickListener {
	final WallpaperViewPagerFragment fragment;
	final int position;

	WallpaperRemoveClickListener(WallpaperViewPagerFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		MessageDialog dialog = new MessageDialog(fragment.getActivity());
		dialog.setMessage(fragment.getString(R.string.delete_wallpaper_tips));
		// Both button listeners receive this listener, so they reach fragment and position through
		// it; onClick itself never reads position.
		dialog.setPositiveButton(fragment.getString(R.string.delete), new DeleteConfirmListener(this));
		// The cancel button is the highlighted choice.
		dialog.setNegativeButton(fragment.getString(R.string.cancel), new DismissDialogListener(this))
				.highlightNegativeButton();
		dialog.getDialog().show();
	}
}
