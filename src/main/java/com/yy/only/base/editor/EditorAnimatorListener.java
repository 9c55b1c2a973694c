/*
 * Runs a deferred save when the controller's reset animation finishes, then clears the request
 * flag so a later animation does not save again.
 */
package com.yy.only.base.editor;

import android.animation.Animator;

final class EditorAnimatorListener implements Animator.AnimatorListener {
    final LockDiyElementController owner;

    EditorAnimatorListener(LockDiyElementController owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The flag is set by performAction mode 3; saving here passes false, so the menu is not
        // reopened after the save completes.
        if (owner.pendingSave) {
            owner.saveElement(false);
        }
        owner.pendingSave = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }
}
