/*
 * Launches the app behind a tapped shortcut in the panel's horizontal list. The package is looked
 * up in ToolPanel.shortcutPackages by the holder's adapter position, and the device is unlocked
 * before the launch.
 */
package com.yy.only.base.secondscreen.view;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.yy.only.base.utils.LockScreenManager;

final class ShortcutClickListener implements View.OnClickListener {
	final ShortcutViewHolder holder;
	final ToolPanel panel;

	ShortcutClickListener(ShortcutViewHolder holder, ToolPanel panel) {
		this.holder = holder;
		this.panel = panel;
	}

	@Override
	public final void onClick(View v) {
		int position = holder.getAdapterPosition();
		// NO_POSITION means the holder is not bound to an item, for example while it is being
		// removed, so there is no package to look up.
		if (position != RecyclerView.NO_POSITION) {
			ToolPanel owner = holder.panel;
			String pkg = holder.panel.shortcutPackages.get(position);

			Intent intent = owner.getContext().getPackageManager()
					.getLaunchIntentForPackage(pkg);
			// getLaunchIntentForPackage returns null for a package with no launcher activity; the
			// tap then does nothing.
			if (intent != null) {

				// NEW_TASK lets the intent start from a context that is not an activity;
				// MULTIPLE_TASK is added with it.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

				LockScreenManager.getInstance().unlockAndLaunch(intent);
			}
		}
	}
}
