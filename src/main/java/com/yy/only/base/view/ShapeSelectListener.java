package com.yy.only.base.view;

/**
 * Passes the shape name chosen in the shape tab to the slider's edit listener as its tag, and
 * skips this when no listener is set.
 */
final class ShapeSelectListener implements PickResultListener {
	final ShapeTabContentFactory factory;

	ShapeSelectListener(ShapeTabContentFactory factory) {
		this.factory = factory;
	}

	@Override
	public final void onItemSelected(String name) {
		if (factory.owner.listener != null) {
			factory.owner.listener.setTag(name);
		}
	}
}
