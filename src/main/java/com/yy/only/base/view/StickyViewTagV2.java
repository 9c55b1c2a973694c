/*
 * Tag for a grid cell: its sticker index and the id it currently shows.
 */
package com.yy.only.base.view;

final class StickyViewTagV2 {
	int position;
	int id;
}
