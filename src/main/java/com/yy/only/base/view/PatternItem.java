package com.yy.only.base.view;

/**
 * One layout preset of the general plugin: where it is aligned on the stage, its icon and layout.
 */
public final class PatternItem {
	public final int alignX;
	public final int alignY;
	public final int alignMargin;
	public final int alignType;
	public final int index;
	public final int iconResId;
	public final int layoutResId;

	/**
	 * Every field is final and set only here, so an instance never changes.
	 */
	public PatternItem(int alignX, int alignY, int alignMargin, int alignType, int index, int iconResId, int layoutResId) {
		this.alignX = alignX;
		this.alignY = alignY;
		this.alignMargin = alignMargin;
		this.alignType = alignType;
		this.index = index;
		this.iconResId = iconResId;
		this.layoutResId = layoutResId;
	}
}
