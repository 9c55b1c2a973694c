/*
 * Hides the search activity's keyboard whenever the attached view is touched.
 */
package com.yy.only.base.fragment;

import android.view.MotionEvent;
import android.view.View;

final class SearchResultTouchListener implements View.OnTouchListener
{
    final  SearchWithResultFragment fragment;

    SearchResultTouchListener(SearchWithResultFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event)
    {
    	fragment.searchActivity.hideKeyboard();
    	// Returning false leaves the event unconsumed, so the touched view still scrolls and
    	// clicks as usual.
    	return false;
    }
}
