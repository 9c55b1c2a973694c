/*
 * Runs the activity's search when the keyboard's search action fires
 * (EditorInfo.IME_ACTION_SEARCH, 3). It returns true to consume that action and false for all
 * other actions, so they keep their default handling.
 */
package com.yy.only.base.activity;

import android.view.KeyEvent;
import android.widget.TextView;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final SearchActivity activity;

    SearchEditorActionListener(SearchActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == 3) {
            activity.search();
            return true;
        } else {
            return false;
        }
    }

}
