/*
 * Copies each change of the edit field onto the editor's lockElement; when the trimmed input is
 * empty the element gets the slide_lock_default string instead, so it never holds blank text.
 */
package com.yy.only.base.editor;

import android.text.TextUtils;

import com.yy.only.base.R;
import com.yy.only.base.view.SimpleTextWatcher;

final class SlideLockTextWatcher extends SimpleTextWatcher {

  final SlideLockEditor owner;

  SlideLockTextWatcher(SlideLockEditor slideLockEditor) {
    owner = slideLockEditor;
  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count) {
    owner.lockElement.setText(s.toString());
    if (TextUtils.isEmpty(s.toString().trim())) {
      owner.lockElement.setText(owner.activity.getResources().getString(R.string.slide_lock_default));
    }
  }
}
