/*
 * Forwards each click on the sticky toolbar item to toggleStickyMenu, which opens the sticker flow
 * or refreshes.
 */
package com.yy.only.base.editor;

import android.view.View;

final class StickyMenuClickListener
  implements View.OnClickListener
{
  final DiyEditionController editor;

  StickyMenuClickListener(DiyEditionController editor)
  {
    this.editor = editor;
  }

  @Override
  public final void onClick(View view)
  {
    editor.toggleStickyMenu();
  }
}
