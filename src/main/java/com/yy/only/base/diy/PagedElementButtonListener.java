/*
 * Password-pad button: removes the last entered digit, or pages the pager to item 1 when no digit
 * is entered.
 */
package com.yy.only.base.diy;

import android.view.View;

import com.yy.only.base.R;

final class PagedElementButtonListener implements View.OnClickListener {
	final PagedElement element;

	PagedElementButtonListener(PagedElement pagedElement) {
		this.element = pagedElement;
	}

	@Override
	public final void onClick(View v) {
		if (element.item != null) {
			int count = element.item.getLength();
			// The label is chosen from the length before removal: 2 digits keep the delete text,
			// while 1 or 0 switch it to cancel.
			element.actionButton.setText(element.getResources().getString(
					count > 1 ? R.string.delete_btn_text : R.string.cancel));

			if (count > 0) {
				element.item.removeLastDigit();
			} else {
				element.pager.setCurrentItem(1, true);
			}
		}
	}
}
