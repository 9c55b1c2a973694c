/*
 * Row tag recording which typeface id a recycled list row currently shows.
 */
package com.yy.only.base.view;

final class TypefaceViewTag {
	int typefaceId;
	final TypefaceListView listView;

	TypefaceViewTag(TypefaceListView listView) {
		this.listView = listView;
	}
}
