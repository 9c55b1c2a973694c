/*
 * Copies the lower text field into the hollow text element on every edit, and puts the default
 * lower string from resources in its place when the field is empty or whitespace only.
 */
package com.yy.only.base.editor;

import android.text.TextUtils;

import com.yy.only.base.R;
import com.yy.only.base.view.SimpleTextWatcher;

final class BelowTextWatcher extends SimpleTextWatcher {
    final HollowTextEditFragment owner;

    BelowTextWatcher(HollowTextEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        owner.hollowTextElement.setTextBelow(s.toString());

        // Trimming makes spaces-only input count as blank, so the default shows instead of
        // invisible text.
        if (TextUtils.isEmpty(s.toString().trim())) {
            owner.hollowTextElement.setTextBelow(owner.activity.getResources().getString(R.string.hollow_text_below_default));
        }
    }
}
