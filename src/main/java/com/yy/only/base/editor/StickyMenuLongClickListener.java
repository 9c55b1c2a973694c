/*
 * A long press on the sticky item opens the photo picker straight away. Returning true consumes
 * the press, so the sticky menu click does not also fire.
 */
package com.yy.only.base.editor;

import android.view.View;

import com.yy.only.base.utils.DiyNavigator;

final class StickyMenuLongClickListener
  implements View.OnLongClickListener
{
  final DiyEditionController editor;

  StickyMenuLongClickListener(DiyEditionController editor)
  {
    this.editor = editor;
  }

  @Override
  public final boolean onLongClick(View view)
  {
    DiyNavigator.pickPhoto(editor.activity);
    return true;
  }
}
