/*
 * A long press on the background item flips the controller's locked flag and shows a toast naming
 * the new precise-translation state. Returning true consumes the long press, so no click follows
 * it.
 */
package com.yy.only.base.editor;

import android.view.View;

import com.yy.only.base.manager.ToastManager;

final class PreciseTranslationLongClickListener
  implements View.OnLongClickListener
{
  final DiyEditionController editor;

  PreciseTranslationLongClickListener(DiyEditionController editor)
  {
    this.editor = editor;
  }

  @Override
  public final boolean onLongClick(View view)
  {
    boolean locked;
    if (!editor.isLocked())
      locked = true;
    else
      locked = false;
    editor.setLocked(locked);
    ToastManager.getInstance().showToast(editor.getActivity(), locked ? "precise translation turned on" : "precise translation turned off");
    return true;
  }
}
