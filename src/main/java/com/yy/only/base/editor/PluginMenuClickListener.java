/*
 * Forwards each click on the plugin toolbar item to togglePluginMenu, which opens the plugin menu
 * flow or refreshes.
 */
package com.yy.only.base.editor;

import android.view.View;

final class PluginMenuClickListener
  implements View.OnClickListener
{
  final DiyEditionController editor;

  PluginMenuClickListener(DiyEditionController editor)
  {
    this.editor = editor;
  }

  @Override
  public final void onClick(View view)
  {
    editor.togglePluginMenu();
  }
}
