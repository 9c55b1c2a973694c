/*
 * Opens editing for the lock element when the user taps inside it on the stage. The tap is ignored
 * while the stage is in state 2, which showMenu sets, and when it is part of a double click. It is
 * also ignored when the menu container is visible.
 */
package com.yy.only.base.editor;

import android.view.MotionEvent;
import android.view.View;

import com.yy.only.base.diy.TouchEventHandler;
import com.yy.only.base.diy.element.lock.LockBaseElement;
import com.yy.only.base.utils.DiyNavigator;

final class ElementTouchHandler implements TouchEventHandler {
    final LockDiyElementController owner;

    ElementTouchHandler(LockDiyElementController owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // if the menu is not shown
        if (owner.getEditor().getState() != 2 && !DiyNavigator.isDoubleClick()) {
            // Raw screen coordinates are used, matching what containsPoint is given to test
            // against.
            int rawX = (int) ev.getRawX();
            int rawY = (int) ev.getRawY();

            LockBaseElement element = (LockBaseElement) owner.getEditor()
                    .findElementByType(owner.menuType);
            boolean isPointIn = element.containsPoint(rawX, rawY);
            boolean isMenuVisible = owner.lockDiyActivity.getMenuContainer().getVisibility() == View.VISIBLE;
            if (isPointIn && !isMenuVisible) {
                owner.applyElement(false);
            }
        }

        // The event is never consumed, so normal touch handling continues after the check.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
