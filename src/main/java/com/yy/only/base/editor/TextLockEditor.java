/*
 * Edit screen for a text element's content: onShow finds the bottom bar and edit field, onRefresh
 * rebuilds a TextElement preview from the saved model, onHide attaches the watcher that mirrors
 * typing onto it, and onApply returns the text as KEY_TEXT_LOCK_TEXT.
 */
package com.yy.only.base.editor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.yy.only.base.R;
import com.yy.only.base.diy.DiyStage;
import com.yy.only.base.diy.TextElement;
import com.yy.only.base.utils.ScreenUtils;
import com.yy.only.base.view.ClearEditTextLayout;
import com.yy.only.diy.model.Model;

public class TextLockEditor extends BaseEditionController {
  TextElement textElement;
  protected ClearEditTextLayout editText;
  private RelativeLayout bottomBar;

  public TextLockEditor(Bundle bundle) {
    super(bundle);
  }

  @Override
  public final void onShow() {
    bottomBar = (RelativeLayout) activity.findViewById(R.id.rl_bottom_slide_element);
    editText = (ClearEditTextLayout) activity.findViewById(R.id.clear_edit_text);
    bottomBar.setVisibility(View.VISIBLE);
  }

  @Override
  public void onRefresh() {
    textElement = new TextElement(context);
    if(savedState!=null) {
      Model model = (Model) savedState.getSerializable("KEY_ELEMENT_MODEL");
      if (model != null) {
        textElement.restore(model, null, new DiyStage(context, ScreenUtils.getScreenWidth(), ScreenUtils.dpToPx(324.0f)));
      }
    }
    container.addView(textElement.getElementView());
    ViewGroup.LayoutParams params = container.getLayoutParams();
    params.height = ScreenUtils.dpToPx(324.0f);
    container.setLayoutParams(params);
    String text = textElement.getText();
    if (!text.equals(activity.getString(R.string.text_element_default_content))) {
      editText.setText(text);
      editText.clearText();
    }else{
      ready = true;
    }
  }

  @Override
  public void onHide() {
    editText.setClearListener(new TextLockTextWatcher(this));
  }

  @Override
  public void onApply() {
    Intent resultIntent = new Intent();
    resultIntent.putExtra("KEY_TEXT_LOCK_TEXT", textElement.getText());
    String newText = editText.getEditText().getText().toString().trim();
    if (TextUtils.isEmpty(newText)) {
      showApplyToast();
    } else {
      activity.setResult(Activity.RESULT_OK, resultIntent);
      activity.finish();
    }
  }

}
