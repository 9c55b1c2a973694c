/*
 * Forwards each click on the lock picture item to toggleLockPicture, which opens the image-picking
 * flow or refreshes.
 */
package com.yy.only.base.editor;

import android.view.View;

final class LockPictureClickListener
  implements View.OnClickListener
{
  final DiyEditionController editor;

  LockPictureClickListener(DiyEditionController editor)
  {
    this.editor = editor;
  }

  @Override
  public final void onClick(View view)
  {
    editor.toggleLockPicture();
  }
}
