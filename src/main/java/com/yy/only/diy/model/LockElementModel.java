package com.yy.only.diy.model;

/**
 * Element that unlocks the screen; locks without a password keep these defaults.
 */
public abstract class LockElementModel extends ElementModel {
    private static final long serialVersionUID = 1L;

    public boolean hasPassword() {
        return false;
    }

    /**
     * Does nothing here; the argument is ignored unless a subclass overrides this.
     */
    public void updatePassword(Object password) {
    }
}
