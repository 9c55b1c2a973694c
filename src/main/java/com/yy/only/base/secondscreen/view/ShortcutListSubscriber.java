/*
 * An Rx subscriber that replaces the panel's shortcut package list on each emission and then
 * refreshes the adapter. Completion does nothing, and an error is only printed, which leaves the
 * old list in place.
 */
package com.yy.only.base.secondscreen.view;

import java.util.List;

import rx.Subscriber;

/**
 * Replaces the shortcut apps with the scanned package names.
 */
final class ShortcutListSubscriber extends Subscriber<List<String>> {
	final ToolPanel panel;

	ShortcutListSubscriber(ToolPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onNext(List<String> packages) {
		panel.shortcutPackages.clear();
		panel.shortcutPackages.addAll(packages);
		panel.shortcutAdapter.notifyDataSetChanged();
	}

	@Override
	public final void onCompleted() {
	}

	@Override
	public final void onError(Throwable e) {
		e.printStackTrace();
	}
}
