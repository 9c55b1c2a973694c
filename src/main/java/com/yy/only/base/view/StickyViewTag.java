/*
 * Tag for a sticky list cell: its sticker index and the sticker id it shows.
 */
package com.yy.only.base.view;

final class StickyViewTag {
	int position;
	int id;
}
