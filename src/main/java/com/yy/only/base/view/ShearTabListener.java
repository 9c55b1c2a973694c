/*
 * ShearImageItem with no members of its own; it only keeps its factory.
 */
package com.yy.only.base.view;

final class ShearTabListener implements ShearImageItem {
	final ShearTabFactory factory;

	ShearTabListener(final ShearTabFactory factory) {
		this.factory = factory;
	}
}
