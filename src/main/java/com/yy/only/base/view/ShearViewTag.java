/*
 * View tag that records a grid cell's index and the sticker id it shows.
 */
package com.yy.only.base.view;

final class ShearViewTag {
	int position;
	int id;
}
