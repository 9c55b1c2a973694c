/*
 * Checks after every edit and shows the clear button only while the search input holds text other
 * than spaces.
 */
package com.yy.only.base.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

final class SearchTextWatcher implements TextWatcher {

    final SearchActivity activity;

    SearchTextWatcher(SearchActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }


    @Override
    public final void afterTextChanged(Editable s) {
        // Trimming makes input of only spaces count as empty, so "  " hides the button. INVISIBLE
        // keeps the button's layout space, so the row does not shift.
        if (TextUtils.isEmpty(activity.searchInput.getText().toString().trim())) {
            activity.clearButton.setVisibility(View.INVISIBLE);
        } else {
            activity.clearButton.setVisibility(View.VISIBLE);
        }
    }

}
