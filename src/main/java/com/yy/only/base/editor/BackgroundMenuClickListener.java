/*
 * Forwards each click on the background toolbar item to resetTouchState, which either refreshes or
 * starts the default edition.
 */
package com.yy.only.base.editor;

import android.view.View;

final class BackgroundMenuClickListener
  implements View.OnClickListener
{
  final DiyEditionController editor;

  BackgroundMenuClickListener(DiyEditionController editor)
  {
    this.editor = editor;
  }

  @Override
  public final void onClick(View view)
  {
	  editor.resetTouchState();
  }
}
