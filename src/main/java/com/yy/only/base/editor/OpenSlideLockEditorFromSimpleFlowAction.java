package com.yy.only.base.editor;

import com.yy.only.base.diy.BaseDiyElement;
import com.yy.only.base.diy.TextEditionAction;
import com.yy.only.base.utils.DiyNavigator;

/**
 * Opens the slide-lock text screen; its result comes back as request code 257.
 */
final class OpenSlideLockEditorFromSimpleFlowAction implements TextEditionAction {
  final BaseDiyElement element;
  final SimpleDiyFlow owner;

  OpenSlideLockEditorFromSimpleFlowAction(SimpleDiyFlow simpleDiyFlow, BaseDiyElement baseDiyElement) {
    owner = simpleDiyFlow;
    element = baseDiyElement;
  }

  @Override
  public final void onEditRequested() {
    DiyNavigator.openSlideLockElement(owner.getActivity(), element);
  }
}
