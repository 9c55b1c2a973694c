/*
 * Passes a color chosen on the mono tab's bar to the menu listener's onTabChanged, if a listener
 * is set.
 */
package com.yy.only.base.view;

final class MonoColorListener implements ColorSelectListener {
	final MonoTabFactory factory;

	MonoColorListener(final MonoTabFactory factory) {
		this.factory = factory;
	}

	@Override
	public final void onColorSelect(int color) {
		if (factory.owner.listener != null)
			factory.owner.listener.onTabChanged(color);
	}
}
