/*
 * Passes an index chosen in the pattern list on to the general plugin element. It skips the call
 * once close has cleared the element.
 */
package com.yy.only.base.activity.editionflow;

final class PatternChangeListener implements IndexListener {

	final PatternTabFactory factory;

	PatternChangeListener(final PatternTabFactory factory) {
		this.factory = factory;
	}

	@Override
	public final void onIndexChanged(int index) {
		if (factory.owner.element != null) {
			factory.owner.element.setPatternLayoutIdWidthIndex(index, true);
		}
	}
}
