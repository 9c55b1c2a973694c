package com.yy.only.base.editor;

import android.view.View;

/**
 * Toggles the sticker edition.
 */
final class StickyMenuClickListener
  implements View.OnClickListener
{
  final DiyEditionController editor;

  StickyMenuClickListener(DiyEditionController paramDiyEditionController)
  {
    editor = paramDiyEditionController;
  }

  @Override
  public final void onClick(View paramView)
  {
    editor.toggleStickyMenu();
  }
}
