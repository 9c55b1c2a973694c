package com.yy.only.base.view;

/**
 * Forwards the path picked in the image pager to the picker view's result listener, but only when
 * one is set.
 */
final class PhotoSelectListener implements ShearPickCallback {
	final PickerView owner;

	PhotoSelectListener(PickerView selector) {
		this.owner = selector;
	}

	@Override
	public final void onPick(String path) {
		if (owner.listener != null) {
			owner.listener.onItemSelected(path);
		}
	}
}
