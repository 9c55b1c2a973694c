/*
 * Empties the search field; this text change also makes SearchTextWatcher hide the clear button
 * again.
 */
package com.yy.only.base.activity;

import android.view.View;

final class ClearTextClickListener implements View.OnClickListener {

    final SearchActivity activity;

    ClearTextClickListener(SearchActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.searchInput.setText("");
    }
}
