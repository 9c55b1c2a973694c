/*
 * Handles the result of loading the stored lock element. If a saved model came back, the element
 * is rebuilt on the stage from that model and style. If there is still no element after that, a
 * new one is created for the controller's menu type and added on top, and the restore point is
 * cleared. The element that results is then marked unmodified and given the controller's touch
 * handler. Image-password elements also get a validator tied to the menu's visibility.
 */
package com.yy.only.base.editor;

import android.support.v4.util.Pair;

import com.yy.only.base.diy.element.lock.ImagePasswordLockElement;
import com.yy.only.base.diy.element.lock.LockBaseElement;
import com.yy.only.base.diy.element.lock.PatternLockElement;
import com.yy.only.base.diy.element.lock.TextPasswordLockElement;
import com.yy.only.base.manager.ResultCallback;
import com.yy.only.base.utils.BitmapLoader;
import com.yy.only.diy.model.ElementModel;

final class ElementLoadCallback implements ResultCallback {
    final LockDiyElementController owner;

    ElementLoadCallback(LockDiyElementController owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object result) {
        @SuppressWarnings("unchecked")
        Pair<ElementModel, BitmapLoader> pair = (Pair<ElementModel, BitmapLoader>) result;
        // Only a result with a model is restored; a null pair or null model leaves any element
        // already held by the controller in place.
        if (pair != null && pair.first != null) {
            owner.elementModel = pair.first;
            owner.elementStyle = pair.second;
            owner.element = (LockBaseElement) owner.diyDocument.restoreElement(owner.elementModel,
                owner.elementStyle, owner.screenId);
        }
        // A freshly created element has no saved state, so model and style are set to null; mode 5
        // in the controller then restores against nulls.
        if (owner.element == null) {
            LockBaseElement newElement = null;
            // 32 gives a pattern lock, 36 a text password and 37 an image password; any other code
            // leaves newElement null and adds nothing.
            switch (owner.menuType) {
                case 32:
                    newElement = new PatternLockElement(owner.activity, owner.screenId);
                    break;
                case 36:
                    newElement = new TextPasswordLockElement(
                            owner.activity, owner.screenId);
                    break;
                case 37:
                    newElement = new ImagePasswordLockElement(
                            owner.activity, owner.screenId);
                    break;
                default:
                    break;
            }
            if (newElement != null) {
                owner.addElementToTop(newElement);
            }
            owner.element = newElement;
            owner.elementModel = null;
            owner.elementStyle = null;
        }
        owner.element.setModified(false);
        owner.element.setTouchEventHandler(owner.touchHandler);
        // The validator reports valid only while the activity's menu container is visible.
        if (owner.element instanceof ImagePasswordLockElement) {
            ((ImagePasswordLockElement) owner.element)
                    .getLockLayout().getLockView().setOnLockListener(new VisibilityCheck(this));
        }
    }
}
