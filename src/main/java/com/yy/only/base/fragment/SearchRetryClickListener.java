/*
 * A tap on retry calls the search fragment's loadHotTags again to reload the hot tags.
 */
package com.yy.only.base.fragment;

import android.view.View;

final class SearchRetryClickListener implements View.OnClickListener {
    final SearchWithDefaultTagFragment fragment;

    SearchRetryClickListener(SearchWithDefaultTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.loadHotTags();
    }
}
