/*
 * Password validator for the image-password lock view that reports valid only while the activity's
 * menu container is visible, reached through the load callback's controller.
 */
package com.yy.only.base.editor;

import android.view.View;

import com.yy.only.base.diy.element.lock.PasswordValidator;

final class VisibilityCheck implements PasswordValidator {
    final ElementLoadCallback owner;

    VisibilityCheck(ElementLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public boolean isValid() {
        boolean isVisible = owner.owner.activity.getMenuContainer().getVisibility() == View.VISIBLE;
        return isVisible;
    }
}
