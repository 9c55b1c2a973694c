/*
 * setUpEditor posts this delayed task for a new theme with no theme on the stage; it opens the
 * background edition flow without animation.
 */
package com.yy.only.base.editor;

import com.yy.only.base.activity.editionflow.BackgroundEditionFlow;

final class ShowMenuRunnable
  implements Runnable
{
  final DiyEditionController editor;

  ShowMenuRunnable(DiyEditionController editor)
  {
    this.editor = editor;
  }

  @Override
  public final void run()
  {
    editor.setEdition(new BackgroundEditionFlow(editor), false);
  }
}
