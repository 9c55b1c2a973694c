/*
 * Hides the soft keyboard whenever the search input loses focus; gaining focus does nothing here.
 */
package com.yy.only.base.activity;

import android.view.View;

final class SearchFocusListener implements View.OnFocusChangeListener {

    final SearchActivity activity;

    SearchFocusListener(SearchActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if(!hasFocus) {
            activity.hideKeyboard();
        }
    }

}
