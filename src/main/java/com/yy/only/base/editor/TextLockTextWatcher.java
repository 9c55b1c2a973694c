/*
 * Mirrors each change of the edit field onto the editor's textElement; empty or whitespace-only
 * input puts the text_element_default_content string there, the same placeholder TextLockEditor
 * checks in onRefresh.
 */
package com.yy.only.base.editor;

import android.text.TextUtils;

import com.yy.only.base.R;
import com.yy.only.base.view.SimpleTextWatcher;

final class TextLockTextWatcher extends SimpleTextWatcher {

  final TextLockEditor owner;

  TextLockTextWatcher(TextLockEditor textLockEditor) {
    owner = textLockEditor;
  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count) {
    owner.textElement.setText(s.toString());
    if (TextUtils.isEmpty(s.toString().trim())) {
      owner.textElement.setText(owner.activity.getResources().getString(R.string.text_element_default_content));
    }
  }
}
