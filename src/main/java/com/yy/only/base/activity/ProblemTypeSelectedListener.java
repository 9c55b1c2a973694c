/*
 * Spinner listener that stores the chosen feedback problem type on the feedback activity, where
 * the submit handler uses it as the report's prefix.
 */
package com.yy.only.base.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.yy.only.base.R;

final class ProblemTypeSelectedListener implements AdapterView.OnItemSelectedListener {
    final FeedbackActivity activity;
    final ArrayAdapter adapter;

    ProblemTypeSelectedListener(FeedbackActivity activity, ArrayAdapter arrayAdapter) {
        this.activity = activity;
        this.adapter = arrayAdapter;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Adapter items must be Strings, since the selected item is cast directly.
        this.activity.problemType = (String) this.adapter.getItem(position);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
        // With no selection the type falls back to the localized "others" string, so the prefix is
        // never left unset by this path.
        this.activity.problemType = this.activity.getString(R.string.others);
    }
}
