/*
 * Slide lock text editor screen: TextLockEditor's flow with a TextSlideLockElement as the preview,
 * returning its text under KEY_SLIDE_LOCK_TEXT.
 */
package com.yy.only.base.editor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.yy.only.base.diy.DiyStage;
import com.yy.only.base.diy.element.lock.TextSlideLockElement;
import com.yy.only.base.utils.ScreenUtils;
import com.yy.only.diy.model.Model;

public final class SlideLockEditor extends TextLockEditor {
  TextSlideLockElement lockElement;

  public SlideLockEditor(Bundle bundle) {
    super(bundle);
  }

  @Override
  public final void onRefresh() {
    lockElement = new TextSlideLockElement(context);
    if (savedState != null) {
      Model model = (Model) savedState.getSerializable("KEY_ELEMENT_MODEL");
      if (model != null) {
        lockElement.restore(model, null, new DiyStage(context, ScreenUtils.getScreenWidth(), ScreenUtils.dpToPx(324.0f)));
      }
    }
    container.addView(lockElement.getElementView());
    editText.setText(lockElement.getText());
    editText.clearText();
    ready = false;
  }

  @Override
  public final void onHide() {
    editText.setClearListener(new SlideLockTextWatcher(this));
  }

  @Override
  public final void onApply() {
    Intent resultIntent = new Intent();
    resultIntent.putExtra("KEY_SLIDE_LOCK_TEXT", lockElement.getText());
    String newText = editText.getEditText().getText().toString().trim();
    if (TextUtils.isEmpty(newText)) {
      showApplyToast();
    } else {
      activity.setResult(Activity.RESULT_OK, resultIntent);
      activity.finish();
    }
  }
}
