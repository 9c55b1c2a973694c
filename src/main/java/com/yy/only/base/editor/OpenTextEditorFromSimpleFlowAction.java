/*
 * Edit callback that SimpleDiyFlow attaches to text elements: each edit request has DiyNavigator
 * open the text editor for the stored element, started from the flow's activity.
 */
package com.yy.only.base.editor;

import com.yy.only.base.diy.BaseDiyElement;
import com.yy.only.base.diy.TextEditionAction;
import com.yy.only.base.utils.DiyNavigator;

final class OpenTextEditorFromSimpleFlowAction implements TextEditionAction {
  final BaseDiyElement element;
  final SimpleDiyFlow owner;

  OpenTextEditorFromSimpleFlowAction(SimpleDiyFlow owner, BaseDiyElement element) {
    this.owner = owner;
    this.element = element;
  }

  @Override
  public final void onEditRequested() {
    DiyNavigator.openTextElement(owner.getActivity(), element);
  }
}
