/*
 * Runnable for a config button: when run, it asks the owner's callback to start editing, if a
 * callback is set.
 */
package com.yy.only.base.diy.element.lock;

final class ConfigClickRunnable implements Runnable {

    final LockConfigElement owner;

    ConfigClickRunnable(LockConfigElement owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.callback != null) {
            owner.callback.onEditRequested();
        }
    }
}
