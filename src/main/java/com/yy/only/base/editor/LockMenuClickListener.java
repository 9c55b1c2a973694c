/*
 * Forwards each click on the lock toolbar item to toggleLockMenu, which opens the lock menu flow
 * or refreshes.
 */
package com.yy.only.base.editor;

import android.view.View;

final class LockMenuClickListener
  implements View.OnClickListener
{
  final DiyEditionController editor;

  LockMenuClickListener(DiyEditionController editor)
  {
    this.editor = editor;
  }

  @Override
  public final void onClick(View view)
  {
    editor.toggleLockMenu();
  }
}
