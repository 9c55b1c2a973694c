/*
 * Callback that SimpleDiyFlow gives to slide lock elements through setCallback; an edit request
 * makes DiyNavigator open the slide lock editor for the stored element from the flow's activity.
 */
package com.yy.only.base.editor;

import com.yy.only.base.diy.BaseDiyElement;
import com.yy.only.base.diy.TextEditionAction;
import com.yy.only.base.utils.DiyNavigator;

final class OpenSlideLockEditorFromSimpleFlowAction implements TextEditionAction {
  final BaseDiyElement element;
  final SimpleDiyFlow owner;

  OpenSlideLockEditorFromSimpleFlowAction(SimpleDiyFlow owner, BaseDiyElement element) {
    this.owner = owner;
    this.element = element;
  }

  @Override
  public final void onEditRequested() {
    DiyNavigator.openSlideLockElement(owner.getActivity(), element);
  }
}
