/*
 * Completes a save started by the controller. It keeps the returned model as the new restore point
 * and reports the controller's current mode to the listener. It then refreshes the stage, reopens
 * the menu with animation when asked, and clears the modified flag.
 */
package com.yy.only.base.editor;

import com.yy.only.base.manager.ResultCallback;
import com.yy.only.base.utils.BitmapLoader;
import com.yy.only.base.utils.DiyNavigator;
import com.yy.only.diy.model.ElementModel;

final class ElementSaveCallback implements ResultCallback {

    final LockDiyElementController owner;
    final boolean showMenu;

    ElementSaveCallback(LockDiyElementController owner, boolean showMenu) {
        this.owner = owner;
        this.showMenu = showMenu;
    }

    @Override
    public void onResult(Object result) {
        ElementModel elementModel = (ElementModel) result;
        // A null result keeps the previous model and style, but the listener, refresh and menu
        // steps below still run.
        if (elementModel != null) {
            owner.elementModel = elementModel;
            // A style is built from the menu type's model name only when none exists, as after
            // saving an element that was newly created.
            if (owner.elementStyle == null) {
                String elementName = DiyNavigator
                        .getElementModelName(owner.menuType);
                owner.elementStyle = new BitmapLoader(elementName);
            }
        }
        if (owner.listener != null) {
            owner.listener.onModeChanged(owner.mode);
        }
        owner.refresh();
        if (showMenu) {
            owner.showMenu(true);
        }
        if (owner.element != null) {
            owner.element.setModified(false);
        }
    }
}
