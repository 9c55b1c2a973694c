package com.yy.only.base.editor;

import com.yy.only.base.diy.BaseDiyElement;
import com.yy.only.base.diy.TextEditionAction;
import com.yy.only.base.utils.DiyNavigator;

/**
 * Opens the text editor screen for the element; that screen returns with request code 256.
 */
final class OpenTextEditorFromSimpleFlowAction implements TextEditionAction {
  final BaseDiyElement element;
  final SimpleDiyFlow owner;

  OpenTextEditorFromSimpleFlowAction(SimpleDiyFlow simpleDiyFlow, BaseDiyElement baseDiyElement) {
    owner = simpleDiyFlow;
    element = baseDiyElement;
  }

  @Override
  public final void onEditRequested() {
    DiyNavigator.openTextElement(owner.getActivity(), element);
  }
}
