/*
 * Forwards each click on the text toolbar item to toggleTextMenu, which adds a text element and
 * opens its editor, or refreshes.
 */
package com.yy.only.base.editor;

import android.view.View;

final class TextMenuClickListener
  implements View.OnClickListener
{
  final DiyEditionController editor;

  TextMenuClickListener(DiyEditionController editor)
  {
    this.editor = editor;
  }

  @Override
  public final void onClick(View view)
  {
    editor.toggleTextMenu();
  }
}
