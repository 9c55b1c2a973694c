/*
 * When the element has a password item, tapping unlock unlocks the lock screen and opens the
 * security-question screen in unlock mode. It reuses an instance already on top and shows no
 * animation.
 */
package com.yy.only.base.diy;

import android.content.Intent;
import android.view.View;

import com.yy.only.base.activity.SecureQuetionActivity;
import com.yy.only.base.utils.LockScreenManager;

final class UnlockClickListener implements View.OnClickListener {
	final PagedElement element;

	UnlockClickListener(PagedElement pagedElement) {
		this.element = pagedElement;
	}

	@Override
	public final void onClick(View v) {
		if (element.item != null) {
			Intent intent = new Intent(element.getContext(), SecureQuetionActivity.class);
			intent.putExtra("TYPE", "TYPE_UNLOCK");
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
			LockScreenManager.getInstance().unlockAndLaunchApp(intent, false);
		}
	}
}
