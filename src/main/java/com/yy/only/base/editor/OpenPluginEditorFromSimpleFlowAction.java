/*
 * Edit callback that SimpleDiyFlow attaches to hollow text elements: when an edit is requested,
 * DiyNavigator opens the plugin editor for the stored element from the flow's activity.
 */
package com.yy.only.base.editor;

import com.yy.only.base.diy.BaseDiyElement;
import com.yy.only.base.diy.TextEditionAction;
import com.yy.only.base.utils.DiyNavigator;

final class OpenPluginEditorFromSimpleFlowAction implements TextEditionAction {
  final BaseDiyElement element;
  final SimpleDiyFlow owner;

  OpenPluginEditorFromSimpleFlowAction(SimpleDiyFlow owner, BaseDiyElement element) {
    this.owner = owner;
    this.element = element;
  }

  @Override
  public final void onEditRequested() {
    DiyNavigator.openPluginElement(owner.getActivity(), element);
  }
}
