/*
 * Handler that removes the editor's touched element from the stage on message 1, only when that
 * element's type fails FlagUtils.isFlagSet and the editor reports touch as enabled.
 */
package com.yy.only.base.editor;

import android.os.Handler;
import android.os.Message;

import com.yy.only.diy.FlagUtils;

final class RemoveHandler extends Handler {
  final ElementEditor owner;

  RemoveHandler(ElementEditor elementEditor) {
    owner = elementEditor;
  }

  @Override
  public final void handleMessage(Message msg) {
    if (msg.what == 1 && owner.touchedElement != null && !FlagUtils.isFlagSet(owner.touchedElement.getElementType()) && owner.isTouchEnabled()) {
      owner.getEditor().removeElement(owner.touchedElement);
    }
  }
}
