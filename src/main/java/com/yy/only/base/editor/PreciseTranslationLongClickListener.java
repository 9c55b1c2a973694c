package com.yy.only.base.editor;

import android.view.View;

import com.yy.only.base.manager.ToastManager;

/**
 * A long press toggles precise translation mode and reports the new state in a toast.
 */
final class PreciseTranslationLongClickListener
  implements View.OnLongClickListener
{
  final DiyEditionController editor;

  PreciseTranslationLongClickListener(DiyEditionController paramDiyEditionController)
  {
    editor = paramDiyEditionController;
  }

  @Override
  public final boolean onLongClick(View paramView)
  {
    boolean bool;
    if (!editor.isLocked())
      bool = true;
    else
      bool = false;
    editor.setLocked(bool);
    ToastManager.getInstance().showToast(editor.getActivity(), bool ? "precise translation turned on" : "precise translation turned off");
    return true;
  }
}
