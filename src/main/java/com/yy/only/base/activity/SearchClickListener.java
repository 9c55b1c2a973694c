/*
 * Tapping the search area shows the input's cursor and gives the input focus. SearchFocusListener
 * acts when that focus is lost.
 */
package com.yy.only.base.activity;

import android.view.View;

final class SearchClickListener implements View.OnClickListener {

    final SearchActivity activity;

    SearchClickListener(SearchActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.searchInput.setCursorVisible(true);
        activity.searchInput.requestFocus();
    }

}
