/*
 * Callbacks a typeface list row sends on click, chosen by TypefaceItemClickListener from the row's
 * state.
 */
package com.yy.only.base.view;

public interface TypefaceItemActionListener {
	void onItemSelected(TypefaceListItemView typefaceListItemView);

	void onItemUnselected(TypefaceListItemView typefaceListItemView);

	void onItemFavorited(TypefaceListItemView typefaceListItemView);

	void onItemDeleteRequested(TypefaceListItemView typefaceListItemView);
}
