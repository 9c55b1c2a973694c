/*
 * After every edit, checks the search field again and shows the clear button only while the field
 * holds non-blank text.
 */
package com.yy.only.base.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

final class WallpaperSearchTextWatcher implements TextWatcher {
    final WallpaperSearchActivity activity;

    WallpaperSearchTextWatcher(WallpaperSearchActivity activity) {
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
        // The text is read from activity.searchEditText and trimmed, so "  " counts as empty.
        // INVISIBLE keeps the button's layout space.
        String searchKey = activity.searchEditText.getText().toString().trim();
        if (TextUtils.isEmpty(searchKey)) {
            activity.clearButton.setVisibility(View.INVISIBLE);
        } else {
            activity.clearButton.setVisibility(View.VISIBLE);
        }
    }
}
