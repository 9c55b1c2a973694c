package com.yy.only.base.editor;

import android.view.View;

import com.yy.only.base.utils.DiyNavigator;

/**
 * A long press picks a photo; the result arrives as request code 3.
 */
final class StickyMenuLongClickListener
  implements View.OnLongClickListener
{
  final DiyEditionController editor;

  StickyMenuLongClickListener(DiyEditionController paramDiyEditionController)
  {
    editor = paramDiyEditionController;
  }

  @Override
  public final boolean onLongClick(View paramView)
  {
    DiyNavigator.pickPhoto(editor.activity);
    return true;
  }
}
