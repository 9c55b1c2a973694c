/*
 * setUpElement attaches this edit callback to each HollowTextElement. When an edit is requested,
 * it asks DiyNavigator to open the plugin editor for the captured element, using the controller's
 * activity.
 */
package com.yy.only.base.editor;

import com.yy.only.base.diy.BaseDiyElement;
import com.yy.only.base.diy.TextEditionAction;
import com.yy.only.base.utils.DiyNavigator;

final class OpenPluginEditorAction
  implements TextEditionAction
{
  final DiyEditionController editor;
  final BaseDiyElement element;

  OpenPluginEditorAction(DiyEditionController editor, BaseDiyElement element)
  {
    this.editor = editor;
    this.element = element;
  }

  @Override
  public final void onEditRequested()
  {
    DiyNavigator.openPluginElement(editor.getActivity(), element);
  }
}
